/*
 * Stores float values by int key and tracks which keys have changed. Each changed value is
 * journaled until the set of changed keys grows past MAX_DIRTY. takeJournal hands the recorded
 * changes to the caller and starts a fresh journal.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.function.Consumer;

public class RoamingFloatMap implements ValueMap {
    private final Int2FloatOpenHashMap values;
    private final IntOpenHashSet dirtyKeys;

    private final int capacity;
    private ChangeJournal journal;
    private boolean changed = false;
    public static final int MAX_DIRTY = 64;
    public static final int DEFAULT_CAPACITY = 32;

    /**
     * The given map is kept as it is, not copied, and every key already in it counts as changed,
     * so a map built with more than 64 keys never journals.
     */
    public RoamingFloatMap(int capacity, Int2FloatOpenHashMap values) {
        this.journal = new ChangeJournal(capacity, 4);
        this.values = values;
        this.dirtyKeys = new IntOpenHashSet(values.keySet());
        this.capacity = capacity;
    }

    @Override
    public Object get(int key) {
        return this.values.get(key);
    }

    @Override
    public void put(int key, Object value) {
        var newValue = ValueConverter.toFloat(value);
        // put returns the previous value, so writing the same float again marks nothing.
        if (newValue == this.values.put(key, newValue)) {
            return;
        }

        this.dirtyKeys.add(key);
        // Past this many changed keys, changes are no longer journaled
        if (this.dirtyKeys.size() > MAX_DIRTY) {
            return;
        }

        this.journal.entries.put(key, newValue);
        this.changed = true;
    }

    @Override
    public ValueMap copy() {
        var snapshot = new ValueMapSnapshot(true);
        for (var entry : this.values.int2FloatEntrySet()) {
            snapshot.put(entry.getIntKey(), entry.getFloatValue());
        }
        return snapshot;
    }

    public boolean isChanged() {
        return this.changed;
    }

    public ChangeJournal takeJournal() {
        var ret = this.journal;
        // Changed keys stay in dirtyKeys after a take. Only the journal and the flag are reset.
        this.journal = new ChangeJournal(this.capacity, ret.entries.size());
        this.changed = false;
        return ret;
    }

    public void forEachKey(Consumer<String> consumer) {
        for (var key : this.dirtyKeys) {
            var name = IdLookup.nameOf(key);
            if (name == null) continue;
            consumer.accept(name);
        }
    }

    @Override
    public String toString() {
        var builder = new StringBuilder();
        builder.append("roaming{");
        var isFirst = true;
        for (var entry : this.values.int2FloatEntrySet()) {
            if (!isFirst) builder.append(", ");
            isFirst = false;
            builder.append(String.format("%s=%s", IdLookup.nameOf(entry.getIntKey()), entry.getFloatValue()));
        }
        builder.append("}");
        return builder.toString();
    }
}
