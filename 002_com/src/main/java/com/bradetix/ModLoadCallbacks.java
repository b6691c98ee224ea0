package com.bradetix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The models a dedicated server's native library loaded, by name (none without it).
 */
public final class ModLoadCallbacks {
    private static final Map<String, ModelDefinition> models = new ConcurrentHashMap<>();

    private ModLoadCallbacks() {
    }

    public static Map<String, ModelDefinition> getModels() {
        return models;
    }
}
