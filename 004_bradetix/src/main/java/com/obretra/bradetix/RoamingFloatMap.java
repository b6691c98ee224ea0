/*
 * Stores float values keyed by int ids and tracks which keys have changed. put converts the value
 * to a float and, when it differs from the stored one, marks the key dirty and queues it in the
 * current PendingChanges. isChanged reports whether anything was queued since the last
 * flushPending, which hands over that batch and starts a new one. copy returns a
 * RoamingFloatMapCopy that holds only the current values.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Iterator;
import java.util.function.Consumer;

public class RoamingFloatMap implements ModelTransform {
    public static final int MAX_ENTRIES = 64;
    public static final int INITIAL_SIZE = 32;
    private final Int2FloatOpenHashMap values;
    /**
     * Starts with every key of the supplied map and only grows, because no method here removes
     * keys.
     */
    private final IntOpenHashSet dirtyKeys;
    private final int capacity;
    private PendingChanges pending;
    private boolean changed = false;

    public RoamingFloatMap(int size, Int2FloatOpenHashMap map) {
        this.pending = new PendingChanges(size, 4);
        // The supplied map is used directly rather than copied.
        this.values = map;
        this.dirtyKeys = new IntOpenHashSet(map.keySet());
        this.capacity = size;
    }

    @Override
    public Object get(int key) {
        // An absent key yields the map's default return value, boxed as a Float.
        return this.values.get(key);
    }

    @Override
    public void put(int key, Object value) {
        float f = ValueConverter.asFloat(value);
        // For a new key, put returns the default (0 unless changed), so storing 0 under a new key
        // is saved but neither marked dirty nor queued.
        if (f == this.values.put(key, f)) {
            return;
        }
        // dirtyKeys already holds the initial keys, so in a map built with 64 keys a new key
        // brings the size to 65 and is not queued.
        this.dirtyKeys.add(key);
        // once more than MAX_ENTRIES keys have changed, further changes are not queued
        if (this.dirtyKeys.size() > MAX_ENTRIES) {
            return;
        }
        this.pending.entries.put(key, f);
        this.changed = true;
    }

    @Override
    public ModelTransform copy() {
        RoamingFloatMapCopy copy = new RoamingFloatMapCopy(true);
        for (Int2FloatMap.Entry entry : this.values.int2FloatEntrySet()) {
            copy.put(entry.getIntKey(), entry.getFloatValue());
        }
        return copy;
    }

    public boolean isChanged() {
        return this.changed;
    }

    public PendingChanges flushPending() {
        PendingChanges old = this.pending;
        // The new batch's second argument is the size of the batch just flushed, not the 4 used in
        // the constructor.
        this.pending = new PendingChanges(this.capacity, old.entries.size());
        this.changed = false;
        return old;
    }

    public void forEachKey(Consumer<String> consumer) {
        for (int i : this.dirtyKeys) {
            String nameOf = IdRegistry.getName(i);
            // Ids without a registered name are skipped.
            if (nameOf != null) {
                consumer.accept(nameOf);
            }
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("roaming{");
        boolean z = true;
        for (Int2FloatMap.Entry entry : this.values.int2FloatEntrySet()) {
            if (!z) {
                sb.append(", ");
            }
            z = false;
            sb.append(String.format("%s=%s", IdRegistry.getName(entry.getIntKey()), Float.valueOf(entry.getFloatValue())));
        }
        sb.append("}");
        return sb.toString();
    }
}
