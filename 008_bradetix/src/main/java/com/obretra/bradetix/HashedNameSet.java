package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * Holds ids from IdRegistry, not the strings, so names are turned into ids on the way in.
 */
public class HashedNameSet extends IntOpenHashSet {
    public HashedNameSet() {
    }

    public HashedNameSet(int size) {
        super(size);
    }

    public HashedNameSet(Collection<String> collection) {
        super(collection.stream().map(IdRegistry::getOrRegisterId).collect(Collectors.toSet()));
    }

    public HashedNameSet(IntOpenHashSet other) {
        super(other);
    }

    public boolean containsName(String name) {
        int id = IdRegistry.getId(name);
        // Integer.MIN_VALUE means the name has no id, so it counts as absent. Lookup uses getId,
        // not getOrCreateId.
        return id != Integer.MIN_VALUE && super.contains(id);
    }

    public boolean addName(String name) {
        return super.add(IdRegistry.getOrRegisterId(name));
    }
}
