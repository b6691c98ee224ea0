package com.bradetix;

public class StringMapEntry {
    private final String key;
    private final ReferenceMap<String, String> values;

    public StringMapEntry(String key, ReferenceMap<String, String> values) {
        this.key = key;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    public ReferenceMap<String, String> getValues() {
        return values;
    }
}
