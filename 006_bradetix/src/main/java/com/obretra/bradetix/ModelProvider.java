/*
 * Subclasses map an item to its model and texture locations, and getModel resolves a model
 * location through the registry singleton's animation map.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;

public abstract class ModelProvider<T> {

    public boolean dirty = false;

    public double lastTick, tick;

    public BoneTree getModel(ResourceLocation id) {
        return ModelRegistry.getInstance().getAnimations().get(id);
    }

    public abstract ResourceLocation getModelLocation(T usingItem);

    public abstract ResourceLocation getTextureLocation(T usingItem);
}
