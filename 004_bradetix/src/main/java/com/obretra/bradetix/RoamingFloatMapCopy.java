package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

/**
 * A detached copy of a roaming map: later changes to it are not tracked or sent.
 */
public class RoamingFloatMapCopy implements ModelTransform {
    private final Int2FloatOpenHashMap values = new Int2FloatOpenHashMap();
    private final boolean writable;

    public RoamingFloatMapCopy(boolean writable) {
        this.writable = writable;
    }

    @Override
    public Object get(int index) {
        return values.get(index);
    }

    @Override
    public void put(int index, Object value) {
        if (writable) {
            values.put(index, ValueConverter.asFloat(value));
        }
    }

    @Override
    public ModelTransform copy() {
        RoamingFloatMapCopy copy = new RoamingFloatMapCopy(writable);
        copy.values.putAll(values);
        return copy;
    }
}
