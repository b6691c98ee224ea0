package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

/**
 * A property of a model's metadata file ("metadata.name"), or the fallback when it has none.
 */
public final class PropertyReader {
    public static String read(ModelContext2 model, String key, String fallback) {
        @Nullable ModelDefinition3 definition = model.getMetadata().getDefinition();
        if (definition == null || definition.getProperties() == null) {
            return fallback;
        }
        String value = definition.getProperties().get(key);
        return value != null ? value : fallback;
    }

    private PropertyReader() {
    }
}
