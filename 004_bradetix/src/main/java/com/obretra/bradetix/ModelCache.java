package com.obretra.bradetix;

import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_2960;

/**
 * The client's loaded models by name (the native model loader supplies them; "default" is the
 * model an entity falls back to). Models loaded off the render thread wait in a queue until the
 * next client tick's flush.
 */
public final class ModelCache {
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
