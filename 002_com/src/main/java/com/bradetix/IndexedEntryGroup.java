/*
 * Registers the group's name with StringIdRegistry, keeps the returned int, and indexes the given
 * entries into a read-only map keyed by each entry's id.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceMaps;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import java.util.Arrays;
import java.util.stream.Collectors;

public class IndexedEntryGroup {

    private final int keyHash;
    private final Int2ReferenceMap<IndexedEntry> entriesById;

    public IndexedEntryGroup(String name, IndexedEntry[] entries) {
        this.keyHash = StringIdRegistry.register(name);
        // Collectors.toMap throws IllegalStateException if two entries share an id. The result is
        // copied into a fastutil map and wrapped unmodifiable, so getEntriesById callers cannot
        // change it.
        this.entriesById = Int2ReferenceMaps.unmodifiable(
                new Int2ReferenceOpenHashMap<>(
                        Arrays.stream(entries).collect(
                                Collectors.toMap(IndexedEntry::getId, e -> e))));
    }

    public int getKeyHash() {
        return keyHash;
    }

    public Int2ReferenceMap<IndexedEntry> getEntriesById() {
        return entriesById;
    }
}
