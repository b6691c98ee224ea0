/*
 * Holds a model category as read-only collections: a map from group name to a set of member
 * strings, and a list of names. Both are built from arrays in the constructor.
 */
package com.bradetix;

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

public class ModelCategory {

    private final Map<String, Set<String>> groups;
    private final List<String> names;

    public ModelCategory(Map<String, String[]> groups, String[] names) {
        // Each group's array becomes an unmodifiable hash set, so duplicate members collapse and
        // array order is lost. Keys are unique because they come from a map.
        this.groups = Object2ObjectMaps.unmodifiable(new Object2ObjectOpenHashMap<>(groups.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey,
                        e -> ObjectSets.unmodifiable(ObjectOpenHashSet.of(e.getValue()))))));
        // Names keep their array order and duplicates, unlike group members.
        this.names = ObjectLists.unmodifiable(ObjectArrayList.of(names));
    }

    public Map<String, Set<String>> getGroups() {
        return groups;
    }

    public List<String> getNames() {
        return names;
    }
}
