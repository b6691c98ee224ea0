/*
 * Stores values under the integer ids that IdMapper gives to string names, so every name lookup
 * becomes an int-keyed fastutil hash lookup.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

public class HashedStringMap<V> extends Int2ReferenceOpenHashMap<V> {
    public HashedStringMap() {
    }

    public HashedStringMap(int i) {
        super(i);
    }

    public HashedStringMap(Int2ReferenceOpenHashMap<V> int2ReferenceOpenHashMap) {
        super((Int2ReferenceMap) int2ReferenceOpenHashMap);
    }

    public V getByName(String name) {
        int orDefaultId = IdMapper.getId(name);
        // An id of Integer.MIN_VALUE is treated as "no entry", so null is returned without probing
        // the map.
        if (orDefaultId == Integer.MIN_VALUE) {
            return null;
        }
        return (V) super.get(orDefaultId);
    }

    public void putByName(String name, V value) {
        // register is used rather than getId, so storing a value can create the id that later
        // getByName calls resolve.
        super.put(IdMapper.register(name), value);
    }
}
