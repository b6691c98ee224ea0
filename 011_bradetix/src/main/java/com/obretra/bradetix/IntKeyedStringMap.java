/*
 * Lets callers look values up and store them by string name, by turning each name into an int id
 * through IdRegistry and using that id as the key in the fastutil int map.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

public class IntKeyedStringMap<V> extends Int2ReferenceOpenHashMap<V> {
    public IntKeyedStringMap() {
        super();
    }

    public IntKeyedStringMap(int expectedSize) {
        super(expectedSize);
    }

    public IntKeyedStringMap(Int2ReferenceOpenHashMap<V> other) {
        super(other);
    }

    public V getByName(String key) {
        int keyHash = IdRegistry.getId(key);
        // An id of Integer.MIN_VALUE is taken to mean the name has none, so null is returned
        // without a map lookup.
        if (keyHash == Integer.MIN_VALUE)
            return null;
        return super.get(keyHash);
    }

    public void putByName(String key, V value) {
        int keyHash = IdRegistry.getOrRegisterId(key);
        super.put(keyHash, (V) value);
    }

}
