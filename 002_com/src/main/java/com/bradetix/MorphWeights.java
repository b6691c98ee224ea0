/*
 * Keeps float morph values keyed by int name ids behind the struct interface. updateMorphs merges
 * a batch in, overwriting ids already present. get and put read and write single entries, and copy
 * returns a struct over a new map.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

/**
 * Morph values by the id of their variable name, read by expressions as a struct.
 */
public class MorphWeights implements MolangStructure {
    private final Int2FloatOpenHashMap weights;

    public MorphWeights(Int2FloatOpenHashMap weights) {
        this.weights = weights;
    }

    public void updateMorphs(Int2FloatMap morphs) {
        weights.putAll(morphs);
    }

    @Override
    public Object get(int idx) {
        // The containsKey check makes an absent id read as null rather than the map's default
        // return value of 0.
        return weights.containsKey(idx) ? weights.get(idx) : null;
    }

    @Override
    public void put(int idx, Object value) {
        // Non-numeric values are ignored rather than stored, so the map only ever holds floats.
        if (value instanceof Number number) weights.put(idx, number.floatValue());
    }

    @Override
    public MolangStructure copy() {
        return new MorphWeights(new Int2FloatOpenHashMap(weights));
    }
}
