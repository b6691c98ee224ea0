/*
 * Keeps a read-only map of ModelInfo2 values keyed by string, fixed once the object is built.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class ModelRegistry {
    private final Map<String, ModelInfo2> registry;

    public ModelRegistry(Map<String, ModelInfo2> map) {
        // The map is copied first, so later edits to the caller's map don't show here.
        this.registry = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap(map));
    }

    public Map<String, ModelInfo2> getRegistry() {
        return this.registry;
    }
}
