/*
 * Keeps a copy of the given map behind a read-only view, so later changes to the caller's map
 * don't show and writes through getEntries throw UnsupportedOperationException.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class NamedEntryMap {
    private final Map<String, NamedVariantGroup> entries;

    public NamedEntryMap(Map<String, NamedVariantGroup> map) {
        entries = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap<>(map));
    }

    public Map<String, NamedVariantGroup> getEntries() {
        return this.entries;
    }
}
