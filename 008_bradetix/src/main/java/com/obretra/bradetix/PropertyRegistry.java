/*
 * Hands out one PropertySlot per property name, numbering names in the order they are first
 * requested, and forgets all of them when run() is called. Each slot reads and writes the entity's
 * animation state at its number, so the registry only fixes which index a name maps to.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceFunction;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class PropertyRegistry implements PropertyProvider, Trigger {

    private final Object2ReferenceMap<String, PropertySlot> properties = new Object2ReferenceOpenHashMap<>();

    private int nextIndex = 0;

    @Override
    public Object getProperty(String name) {
        // For example, requesting "a", then "b", then "a" again gives index 0, then 1, then the
        // same slot with index 0.
        return this.properties.computeIfAbsent(name,
                (Object2ReferenceFunction<String, PropertySlot>) k -> new PropertySlot(this.nextIndex++));
    }

    @Override
    public void run() {
        // Slots handed out before clearing keep their old indexes, and names requested afterwards
        // count from 0 again.
        properties.clear();
        nextIndex = 0;
    }

    /**
     * Reads and writes the entity's property store at its index, so the evaluator's entity must be
     * a ModelContext or the cast throws.
     */
    private static class PropertySlot implements ActionListener {

        private final int index;

        private PropertySlot(int index) {
            this.index = index;
        }

        @Override
        public Object getValue(@NotNull EntityContext<?> evaluator) {
            return ((ModelContext) evaluator.getEntity()).getAnimationState().get(this.index);
        }

        @Override
        public void handle(@NotNull EntityContext<?> evaluator, Object object) {
            ((ModelContext) evaluator.getEntity()).getAnimationState().set(this.index, object);
        }
    }
}
