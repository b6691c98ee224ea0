/*
 * Holds a String-keyed table of AnimationData2 entries. The no-argument constructor uses a
 * fastutil open hash map, while the other constructor stores the given map itself. getModelMap
 * returns that same map and getAllModels returns its live values view, so changes made through any
 * of them are seen by all.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Collection;
import java.util.Map;

public class ModelInfoMap {

    private final Map<String, AnimationData2> models;

    public ModelInfoMap(Map<String, AnimationData2> map) {
        this.models = map;
    }

    public ModelInfoMap() {
        this(new Object2ObjectOpenHashMap<>());
    }

    public AnimationData2 getModel(String str) {
        return this.models.get(str);
    }

    public Collection<AnimationData2> getAllModels() {
        return this.models.values();
    }

    public Map<String, AnimationData2> getModelMap() {
        return this.models;
    }

    public void putModel(String str, AnimationData2 animationData) {
        this.models.put(str, animationData);
    }
}
