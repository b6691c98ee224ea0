/*
 * Owns one ConfigStorage, created with the holder, and appends string entries to it.
 */
package com.obretra.bradetix;

public class ConfigHolder {
    private final ConfigStorage store = new ConfigStorage();

    public void putEntry(String entry) {
        store.add(entry);
    }

    public ConfigStorage getStore() {
        return store;
    }
}
