/*
 * Holds a map of group names to string sets and an ordered name list, both built once in the
 * constructor and exposed only as unmodifiable views, so callers cannot change them through the
 * getters.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLists;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSets;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class FrozenStringIndex {

    private final Map<String, Set<String>> groups;
    private final List<String> names;

    public FrozenStringIndex(Map<String, String[]> map, String[] nameArray) {
        // Each array becomes a set, so member order within a group is not kept, while names keep
        // the array's order.
        this.groups = Object2ObjectMaps.unmodifiable(new Object2ObjectOpenHashMap<>(map.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> ObjectSets.unmodifiable(ObjectOpenHashSet.of(entry.getValue()))))));
        this.names = ObjectLists.unmodifiable(ObjectArrayList.of(nameArray));
    }

    public Map<String, Set<String>> getGroups() {
        return this.groups;
    }

    public List<String> getNames() {
        return this.names;
    }
}
