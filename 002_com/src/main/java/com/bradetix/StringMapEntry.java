/*
 * Immutable pairing of a string key with an indexed map of string values, exposed through plain
 * getters.
 */
package com.bradetix;

import com.obretra.bradetix.ImmutableIndexedMap;

public class StringMapEntry {
    private final String key;
    private final ImmutableIndexedMap<String, String> values;

    public StringMapEntry(String key, ImmutableIndexedMap<String, String> values) {
        this.key = key;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    public ImmutableIndexedMap<String, String> getValues() {
        return values;
    }
}
