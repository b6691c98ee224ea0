/*
 * Keeps one shared registry of model and animation tables, keyed by resource location, together
 * with an Environment. Callers reach it through an instance created on first use.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelRegistry {

    private static ModelRegistry instance;

    public final Environment context = new Environment();

    private final Map<ResourceLocation, ModelInfo2> models = Maps.newHashMap();

    private final Map<ResourceLocation, BoneTree> animations = Maps.newHashMap();

    public static ModelRegistry getInstance() {
        // The instance is made on the first call and reused on every later call.
        if (instance == null) {
            instance = new ModelRegistry();
            return instance;
        }
        return instance;
    }

    /**
     * Both getters return the live maps, so entries that callers put in are seen by everyone using
     * the registry.
     */
    public Map<ResourceLocation, ModelInfo2> getModels() {
        return this.models;
    }

    public Map<ResourceLocation, BoneTree> getAnimations() {
        return this.animations;
    }
}
