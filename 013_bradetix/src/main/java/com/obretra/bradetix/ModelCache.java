package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_2960;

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

    // The Fabric version's client models (004): by name, "default" being the model an entity falls
    // back to; the native model loader supplies them, and the ones loaded off the render thread wait
    // in a queue until the next client tick's flush.
    private static final Map<String, ModelContext2> MODELS = new ConcurrentHashMap<>();
    private static final Queue<Map.Entry<String, ModelContext2>> LOADED = new ConcurrentLinkedQueue<>();
    private static final class_2960 DEFAULT_TEXTURE = class_2960.method_60656("textures/entity/player/wide/steve.png");

    public static Optional<ModelContext2> findModel(String name) {
        return Optional.ofNullable(MODELS.get(name));
    }

    public static ModelContext2 getDefaultModel() {
        return MODELS.get("default");
    }

    public static class_2960 getDefaultTexture() {
        return DEFAULT_TEXTURE;
    }

    /**
     * Makes the models loaded since the last flush visible to the renderers.
     */
    public static void flush() {
        Map.Entry<String, ModelContext2> loaded;
        while ((loaded = LOADED.poll()) != null) {
            MODELS.put(loaded.getKey(), loaded.getValue());
        }
    }
}
