/*
 * Builds a read-only index from a map of string keys to string arrays plus a separately ordered
 * list of names. Each array becomes an unmodifiable hash set and the whole map is wrapped
 * unmodifiably, so callers of the getters can read but not change either structure.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;
import it.unimi.dsi.fastutil.objects.ObjectLists;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSets;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ImmutableStringIndex {
    private final Map<String, Set<String>> entries;
    private final List<String> names;

    public ImmutableStringIndex(Map<String, String[]> keySetMapping, String[] orderedKeySet) {
        // The stream result is copied into a fastutil open hash map before wrapping, and each
        // array goes into a hash set, so a string repeated within one array appears once.
        this.entries = Object2ObjectMaps.unmodifiable(new Object2ObjectOpenHashMap((Map) keySetMapping.entrySet().stream().collect(
                        Collectors.toMap(
                                Map.Entry::getKey,
                                entry -> ObjectSets.unmodifiable(ObjectOpenHashSet.of((String[]) entry.getValue()))
                        )
                )
        ));

        // Names keep the order and any duplicates of orderedKeySet; nothing checks that they match
        // the keys of entries.
        this.names = ObjectLists.unmodifiable((ObjectList) ObjectArrayList.of(orderedKeySet));
    }

    public Map<String, Set<String>> getEntries() {
        return this.entries;
    }

    public List<String> getNames() {
        return this.names;
    }
}
