package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.attachment.AttachmentType;

/**
 * Client attachment of an entity ("client_lazy"): the animation state synced model data goes to,
 * made on first use: an entity's variables (EntityFloatVariables, kept in EntityAttachmentData), a
 * projectile's states (FishingHookStates).
 */
@OnlyIn(Dist.CLIENT)
public class EntityModelLookup {
    public static final AttachmentType<EntityModelLookup> ATTACHMENT_TYPE = AttachmentType.builder(
            holder -> new EntityModelLookup((Entity) holder)).build();

    private final Entity entity;

    public EntityModelLookup(Entity entity) {
        this.entity = entity;
    }

    public static Optional<EntityModelLookup> get(Entity entity) {
        return Optional.of(entity.getData(ATTACHMENT_TYPE));
    }

    public static Optional<EntityModelLookup> find(Projectile projectile) {
        return get(projectile);
    }

    public EntityFloatVariables getVariables() {
        EntityAttachmentData data = this.entity.getData(EntityAttachmentData.ATTACHMENT_TYPE);
        if (data.variableMap == null) {
            data.variableMap = new EntityFloatVariables(this.entity);
        }
        return data.variableMap;
    }

    public FishingHookStates getStates() {
        return this.entity.getData(FishingHookStates.ATTACHMENT_TYPE);
    }
}
