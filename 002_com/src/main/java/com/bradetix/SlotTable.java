package com.bradetix;

import com.obretra.bradetix.HashedStringMap;
import com.obretra.bradetix.ScratchPad;

import java.util.Iterator;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

public class SlotTable implements IndexedValueSource, IndexedAccessor {
    private static final int INITIAL_CAPACITY = 16;
    private final ScratchPad intStore = new ScratchPad();
    private final HashedStringMap<Slot> slots = new HashedStringMap<>(INITIAL_CAPACITY);
    private HashedStringMap<Slot> snapshot = new HashedStringMap<>();

    @Override
    public Object get(int stringId) {
        // Reading creates an empty slot, so a key that is only read also appears in forEachName.
        return this.slots.computeIfAbsent(stringId, (key) -> new Slot()).value;
    }

    @Override
    public void set(int stringId, Object obj) {
        this.slots.computeIfAbsent(stringId, (key) -> new Slot()).value = obj;
    }

    public Object getPresetValue(int stringId) {
        // getPresetValue consults only the snapshot and never creates entries. Keys first touched by get or
        // set after resetKeys return null here.
        Slot slot = this.snapshot.get(stringId);
        if (slot != null) {
            return slot.value;
        }
        return null;
    }

    public ScratchPad getIntStore() {
        return this.intStore;
    }

    /**
     * The snapshot shares Slot objects with slots, so values written through set for preset keys
     * become visible through getPresetValue.
     */
    public void resetKeys(@Nullable StringHashIntSet keys) {
        this.slots.clear();
        if (keys != null && !keys.isEmpty()) {
            HashedStringMap<Slot> snapshot = new HashedStringMap<>(keys.size());
            Iterator iterator = keys.iterator();

            while(iterator.hasNext()) {
                int key = (Integer)iterator.next();
                Slot slot = new Slot();
                this.slots.put(key, slot);
                snapshot.put(key, slot);
            }

            this.snapshot = snapshot;
        } else {
            // A null or empty key set leaves an empty snapshot, so getPresetValue returns null for every
            // key.
            this.snapshot = new HashedStringMap<>(0);
        }

    }

    public void forEachName(Consumer<String> consumer) {
        Iterator iterator = this.slots.keySet().iterator();

        while(iterator.hasNext()) {
            int id = (Integer)iterator.next();
            consumer.accept(StringIdRegistry.getName(id));
        }

    }

    private static class Slot {
        public Object value = null;

        Slot() {
        }
    }
}
