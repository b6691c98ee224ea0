/*
 * Holds four lookups supplied at construction and returns those same instances from its getters,
 * with no copying, so any change made through a getter is seen by every user of this index.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import java.util.List;
import java.util.Map;

public class ModelCacheIndex {

    private final Map<String, ModelInfo> models;

    /**
     * Each int key maps to one AnimationInfo here and to a list of them in itemListsById; the
     * fastutil int-keyed map avoids boxing keys.
     */
    private final Int2ReferenceOpenHashMap<AnimationInfo> itemsById;

    private final Int2ReferenceOpenHashMap<List<AnimationInfo>> itemListsById;

    private final Map<String, Map<String, String>> textures;

    public ModelCacheIndex(Map<String, ModelInfo> map, Int2ReferenceOpenHashMap<AnimationInfo> int2ReferenceOpenHashMap, Int2ReferenceOpenHashMap<List<AnimationInfo>> int2ReferenceOpenHashMap2, Map<String, Map<String, String>> map2) {
        this.models = map;
        this.itemsById = int2ReferenceOpenHashMap;
        this.itemListsById = int2ReferenceOpenHashMap2;
        this.textures = map2;
    }

    public Map<String, ModelInfo> getModels() {
        return this.models;
    }

    public Int2ReferenceOpenHashMap<AnimationInfo> getItemsById() {
        return this.itemsById;
    }

    public Int2ReferenceOpenHashMap<List<AnimationInfo>> getItemListsById() {
        return this.itemListsById;
    }

    public Map<String, Map<String, String>> getTextures() {
        return this.textures;
    }
}
