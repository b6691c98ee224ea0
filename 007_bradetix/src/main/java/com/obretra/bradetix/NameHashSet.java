/*
 * Stores bone names as integer ids from BoneIdMapper, so membership checks compare ints instead of
 * strings.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Collection;
import java.util.stream.Collectors;

public class NameHashSet extends IntOpenHashSet {
    public NameHashSet() {
        super();
    }

    public NameHashSet(int capacity) {
        super(capacity);
    }

    public NameHashSet(Collection<String> c) {
        // Each name goes through getId, unlike containsName, which only looks up an existing id.
        super(c.stream().map(BoneIdMapper::getId).collect(Collectors.toSet()));
    }

    public NameHashSet(IntOpenHashSet c) {
        super(c);
    }

    public boolean containsName(String name) {
        int id = BoneIdMapper.getIdIfPresent(name);
        // Integer.MIN_VALUE marks a name that has no id yet
        if(id == Integer.MIN_VALUE) {
            return false;
        }
        return super.contains(id);
    }

    public boolean addName(String name) {
        // Returns false when the name's id is already in the set.
        return super.add(BoneIdMapper.getId(name));
    }
}
