package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

/**
 * The values of one key's roaming map changed since they were last sent.
 */
public class PendingChanges {
    public final int key;
    public final Int2FloatOpenHashMap entries;

    public PendingChanges(int key, int expectedSize) {
        this.key = key;
        this.entries = new Int2FloatOpenHashMap(expectedSize);
    }
}
