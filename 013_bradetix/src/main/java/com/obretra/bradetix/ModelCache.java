package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ModelCache {
    private static ModelCache instance;
    public final ModelIndex store = new ModelIndex();
    private final Map<ResourceLocation, ModelInfoMap> models = Maps.newHashMap();
    private final Map<ResourceLocation, AnimationData> animations = Maps.newHashMap();

    /**
     * Created on first call; every later call returns the same instance, so the maps below are
     * shared by all callers.
     */
    public static ModelCache getInstance() {
        if (instance == null) {
            instance = new ModelCache();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<ResourceLocation, ModelInfoMap> getModels() {
        return models;
    }

    public Map<ResourceLocation, AnimationData> getAnimations() {
        return animations;
    }
}
