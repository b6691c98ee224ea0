/*
 * Holds a name and a string-keyed set of ValueDefinition entries, keeping its own copy of the
 * entries that cannot be modified.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class NamedVariantGroup {

    private final String name;

    private final Map<String, ValueDefinition> entries;

    public NamedVariantGroup(String name, Map<String, ValueDefinition> entries) {
        this.name = name;
        // Copying into a fresh hash map keeps later edits to the caller's map out, and the
        // unmodifiable wrapper makes writes through getEntries throw.
        this.entries = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap<>(entries));
    }

    public String getName() {
        return name;
    }

    public Map<String, ValueDefinition> getEntries() {
        return entries;
    }
}
