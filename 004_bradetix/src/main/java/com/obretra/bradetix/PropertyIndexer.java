/*
 * Hands out one numbered slot per property name, and each slot reads and writes that position in
 * an entity's animation state; tick drops all slots, so numbering restarts from 0.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceFunction;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class PropertyIndexer implements Tickable, PropertyProvider {
    private final Object2ReferenceMap<String, PropertySlot> slots;
    private int nextIndex;

    public PropertyIndexer() {
        this.slots = new Object2ReferenceOpenHashMap<>();
        this.nextIndex = 0;
    }

    // Each distinct property name gets the next free slot index
    @Override
    public Object getProperty(String property) {
        // Indices follow the order of first request: "a", "b", "a" give slots 0, 1, 0; the slot
        // object is returned, not the stored value.
        return this.slots.computeIfAbsent(property,
                (Object2ReferenceFunction<String, PropertySlot>) key -> new PropertySlot(this.nextIndex++));
    }

    @Override
    public void tick() {
        // Clearing the map and the counter together keeps indices dense from 0; a slot held across
        // a tick keeps its old index.
        this.slots.clear();
        this.nextIndex = 0;
    }

    private static class PropertySlot implements VariableSetter {
        private final int index;

        private PropertySlot(int index) {
            this.index = index;
        }

        @Override
        public Object getValue(@NotNull EntityContext<?> runtime) {
            // The runtime's entity must be a ModelContext, or the cast fails.
            return ((ModelContext) runtime.getEntity()).getAnimationState().get(this.index);
        }

        @Override
        public void assign(@NotNull EntityContext<?> runtime, Object value) {
            ((ModelContext) runtime.getEntity()).getAnimationState().set(this.index, value);
        }
    }
}
