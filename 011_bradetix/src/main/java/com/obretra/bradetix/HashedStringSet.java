/*
 * Int hash set that stores strings as ids from IdRegistry, so names are added and tested through
 * their registered integer ids.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Collection;
import java.util.stream.Collectors;

public class HashedStringSet extends IntOpenHashSet {

    public HashedStringSet() {
    }

    public HashedStringSet(int initialCapacity) {
        super(initialCapacity);
    }

    public HashedStringSet(Collection<String> collection) {
        // Each name is registered while it is mapped, and duplicates collapse in the intermediate
        // set.
        super(collection.stream().map(IdRegistry::getOrRegisterId).collect(Collectors.toSet()));
    }

    public HashedStringSet(IntOpenHashSet set) {
        super(set);
    }

    public boolean containsName(String string) {
        int id = IdRegistry.getId(string);
        // An id of Integer.MIN_VALUE counts as absent without touching the set.
        if (id == Integer.MIN_VALUE) {
            return false;
        }
        return super.contains(id);
    }

    public boolean addName(String string) {
        return super.add(IdRegistry.getOrRegisterId(string));
    }

}
