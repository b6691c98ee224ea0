package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

/**
 * A map from int keys (name ids) to values.
 */
public class IntKeyedMap<V> extends Int2ReferenceOpenHashMap<V> {
    public IntKeyedMap(int expected) {
        super(expected);
    }

    public IntKeyedMap(IntKeyedMap<V> map) {
        super(map);
    }
}
