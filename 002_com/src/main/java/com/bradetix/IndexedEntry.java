package com.bradetix;

/**
 * An entry of an indexed group, by the id of its name.
 */
public class IndexedEntry {
    private final int id;

    public IndexedEntry(String name) {
        this.id = StringIdRegistry.register(name);
    }

    public int getId() {
        return id;
    }
}
