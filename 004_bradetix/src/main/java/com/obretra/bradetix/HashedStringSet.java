/*
 * Set of strings kept only as the int hashes from KeyHasher, so membership compares hashes rather
 * than text and the names cannot be listed back.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Collection;
import java.util.stream.Collectors;

public class HashedStringSet extends IntOpenHashSet {
    public HashedStringSet() {
    }

    public HashedStringSet(int expectedSize) {
        super(expectedSize);
    }

    public HashedStringSet(Collection<String> names) {
        super(names.stream().map(KeyHasher::hash).collect(Collectors.toSet()));
    }

    public HashedStringSet(IntOpenHashSet set) {
        super(set);
    }

    public boolean containsName(String name) {
        // A lookup result of Integer.MIN_VALUE is treated as absent and answered false without
        // consulting the set, while addName hashes through KeyHasher.hash instead.
        int hash = KeyHasher.lookup(name);
        if (hash == Integer.MIN_VALUE) {
            return false;
        }
        return super.contains(hash);
    }

    public boolean addName(String name) {
        return super.add(KeyHasher.hash(name));
    }
}
