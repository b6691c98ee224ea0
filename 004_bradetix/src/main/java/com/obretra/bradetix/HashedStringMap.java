/*
 * An int-keyed map addressed by string names, with each name translated to its IdRegistry id.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

public class HashedStringMap<V> extends Int2ReferenceOpenHashMap<V> {
    public HashedStringMap() {
    }

    public HashedStringMap(int i) {
        super(i);
    }

    public HashedStringMap(Int2ReferenceOpenHashMap<V> int2ReferenceOpenHashMap) {
        super(int2ReferenceOpenHashMap);
    }

    public V getByName(String str) {
        int lookup = IdRegistry.getId(str);
        // Integer.MIN_VALUE marks a name with no id, so a lookup never registers anything and
        // returns null instead.
        if (lookup == Integer.MIN_VALUE) {
            return null;
        }
        return (V) super.get(lookup);
    }

    public void putByName(String str, V v) {
        // Unlike getByName, this registers the name if it has no id yet.
        super.put(IdRegistry.getOrRegisterId(str), v);
    }
}
