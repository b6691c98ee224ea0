/*
 * Carries the state used while evaluating: named EvalContext items kept in insertion order, a map
 * from a name to a GeoBone paired with a PoseSnapshot, a scale kept non-negative, and public
 * speed, enabled, limit and dirty fields. A new instance starts enabled, not dirty, with limit -1
 * and scale 1.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public class ParamContext {
    private final Map<String, EvalContext> items;
    public double speed;
    public boolean enabled;
    public double limit;
    public boolean dirty;
    private Map<String, Pair<GeoBone, PoseSnapshot>> pairs;
    private double scale;

    public ParamContext() {
        this.items = new Object2ObjectLinkedOpenHashMap();
        this.enabled = true;
        this.limit = -1.0d;
        this.dirty = false;
        this.scale = 1.0d;
        this.pairs = new Object2ObjectOpenHashMap();
    }

    public EvalContext addItem(EvalContext entity) {
        // Items are keyed by getName(), so adding one whose name is already present replaces it
        // and returns the old item; otherwise null is returned.
        return this.items.put(entity.getName(), entity);
    }

    public Map<String, Pair<GeoBone, PoseSnapshot>> getPairs() {
        return this.pairs;
    }

    /**
     * Stores the given map itself, so later changes to it show through getPairs and the reverse.
     */
    public void setPairs(HashMap<String, Pair<GeoBone, PoseSnapshot>> pairs) {
        this.pairs = pairs;
    }

    public void clearPairs() {
        // Swaps in a new empty map instead of clearing the old one, so a map obtained earlier from
        // getPairs keeps its entries.
        this.pairs = new HashMap<>();
    }

    public double getScale() {
        return this.scale;
    }

    // Negative values are clamped to zero
    public void setScale(double d) {
        this.scale = d < 0.0d ? 0.0d : d;
    }

    public Map<String, EvalContext> getItems() {
        return this.items;
    }
}
