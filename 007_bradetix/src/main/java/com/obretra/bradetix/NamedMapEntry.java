/*
 * Pairs a string key with an ImmutableIndexedMap of string properties; both final fields are set
 * once and returned as given.
 */
package com.obretra.bradetix;

public class NamedMapEntry {
    private final String key;
    private final ImmutableIndexedMap<String, String> values;

    public NamedMapEntry(String str, ImmutableIndexedMap<String, String> properties) {
        this.key = str;
        this.values = properties;
    }

    public String getKey() {
        return this.key;
    }

    public ImmutableIndexedMap<String, String> getValues() {
        return this.values;
    }
}
