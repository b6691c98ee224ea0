/*
 * Holds four name-keyed lookups: model data, single animation info, animation info lists and
 * string tables. ProcessorChain passes them to each processor when building its consumer. The
 * constructor stores the given maps and each getter returns that same reference, so a change made
 * through any holder is seen by all of them.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.List;
import java.util.Map;

public class RegistryMaps {
    private final Map<String, ModelData> modelsByName;
    private final Object2ReferenceOpenHashMap<String, AnimationInfo> itemsByName;
    private final Object2ReferenceOpenHashMap<String, List<AnimationInfo>> listsByName;
    private final Map<String, Map<String, String>> tablesByName;

    /**
     * No null checks or copies are made, so the caller's maps are used as they are.
     */
    public RegistryMaps(
            Map<String, ModelData> modelsByName,
            Object2ReferenceOpenHashMap<String, AnimationInfo> itemsByName,
            Object2ReferenceOpenHashMap<String, List<AnimationInfo>> listsByName,
            Map<String, Map<String, String>> tablesByName) {
        this.modelsByName = modelsByName;
        this.itemsByName = itemsByName;
        this.listsByName = listsByName;
        this.tablesByName = tablesByName;
    }

    public Map<String, ModelData> getModelsByName() {
        return this.modelsByName;
    }

    public Object2ReferenceOpenHashMap<String, AnimationInfo> getItemsByName() {
        return this.itemsByName;
    }

    public Object2ReferenceOpenHashMap<String, List<AnimationInfo>> getListsByName() {
        return this.listsByName;
    }

    public Map<String, Map<String, String>> getTablesByName() {
        return this.tablesByName;
    }
}
