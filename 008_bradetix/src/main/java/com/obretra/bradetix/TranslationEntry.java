/*
 * Pairs a name with a read-only map of string values; both are stored and returned as given, with
 * no copying or null checks.
 */
package com.obretra.bradetix;

public class TranslationEntry {
    private final String name;
    private final ReadOnlyMap<String, String> values;

    public TranslationEntry(String name, ReadOnlyMap<String, String> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return this.name;
    }

    public ReadOnlyMap<String, String> getValues() {
        return this.values;
    }
}
