package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

import java.util.Optional;

import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.neoforge.attachment.AttachmentType;

/**
 * Client attachment of a projectile: its animation state (ProjectileAnimationHandler) and the
 * variables the server synced for it (ProjectileVariablesPacket).
 */
public class FishingHookStates {
    public static final AttachmentType<FishingHookStates> ATTACHMENT_TYPE = AttachmentType.builder(
            holder -> new FishingHookStates((Projectile) holder)).build();

    private final ProjectileAnimationHandler handler;
    private Int2FloatOpenHashMap variables = new Int2FloatOpenHashMap();

    public FishingHookStates(Projectile projectile) {
        this.handler = new ProjectileAnimationHandler(projectile);
    }

    /**
     * The projectile's animation state, made on first use.
     */
    public static Optional<ProjectileAnimationHandler> get(Projectile projectile) {
        return Optional.of(projectile.getData(ATTACHMENT_TYPE).handler);
    }

    /**
     * The projectile's animation state if it has one already.
     */
    public static Optional<ProjectileAnimationHandler> find(Projectile projectile) {
        return projectile.hasData(ATTACHMENT_TYPE) ? Optional.of(projectile.getData(ATTACHMENT_TYPE).handler) : Optional.empty();
    }

    /**
     * Draws the projectile with the named model.
     */
    public void setKey(String modelName) {
        this.handler.setAnimation(modelName);
    }

    public void setVariables(Int2FloatOpenHashMap variables) {
        this.variables = variables;
    }
}
