/*
 * Client-only vehicle layer that carries an optional map of int-keyed float variables. Each time
 * the layer applies an animation, it first runs the parent's work and then hands that map to the
 * model lookup.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
public class EntityFloatVariables extends VehicleLayer {
    @Nullable
    private FloatVariableMap variables;

    public EntityFloatVariables(Entity entity) {
        super(entity);
    }

    public void refreshVariables(String animationName) {
        setAnimation(animationName);
        requestRefresh();
    }

    /**
     * Reads the layer stored in the entity's attachment data; the Optional is empty when that
     * attachment holds none.
     */
    public static Optional<EntityFloatVariables> fromEntity(Entity entity) {
        return Optional.ofNullable(((EntityAttachmentData)entity.getData(EntityAttachmentData.ATTACHMENT_TYPE)).variableMap);
    }

    public void setVariables(@NotNull Int2FloatOpenHashMap map) {
        this.variables = new FloatVariableMap(map);
    }

    public void addVariables(@NotNull Int2FloatMap map) {
        // The map is created lazily, so merging into a layer that has no variables yet starts from
        // an empty map.
        if (this.variables == null) {
            this.variables = new FloatVariableMap(new Int2FloatOpenHashMap());
        }
        this.variables.addVariables(map);
    }

    @Override
    protected void applyAnimation(float partialTick, boolean force) {
        super.applyAnimation(partialTick, force);
        this.getModelLookup().addVariables(this.variables);
    }
}
