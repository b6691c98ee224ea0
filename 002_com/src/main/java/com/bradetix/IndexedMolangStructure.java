package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

/**
 * The local player's variables of one model (by the model's cache id) as a struct: expressions
 * write them, and the player sends them to the server.
 */
public class IndexedMolangStructure implements MolangStructure {
    private final IndexedFloatMap values;

    public IndexedMolangStructure(int index, Int2FloatOpenHashMap values) {
        this.values = new IndexedFloatMap(index, values.size());
        this.values.valuesByIndex.putAll(values);
    }

    /** Whether there are values to send. */
    public boolean isReady() {
        return !values.valuesByIndex.isEmpty();
    }

    public IndexedFloatMap getValues() {
        return values;
    }

    @Override
    public Object get(int idx) {
        return values.valuesByIndex.containsKey(idx) ? values.valuesByIndex.get(idx) : null;
    }

    @Override
    public void put(int idx, Object value) {
        if (value instanceof Number number) values.valuesByIndex.put(idx, number.floatValue());
    }

    @Override
    public MolangStructure copy() {
        return new IndexedMolangStructure(values.count, new Int2FloatOpenHashMap(values.valuesByIndex));
    }
}
