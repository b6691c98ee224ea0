/*
 * Hands out one IndexedSlot per variable name, numbered in the order names are first looked up.
 * Each slot reads and writes that position in the entity's variable list.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceFunction;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class PropertyMap implements ParserKind, PropertyContainer {
    private final Object2ReferenceMap<String, IndexedSlot> slots = new Object2ReferenceOpenHashMap<>();

    private int nextIndex = 0;

    @Override
    public Object getProperty(String name) {
        // The first lookup of a name takes the next index. For example, looking up a, then b, then
        // a again gives slot 0, slot 1, and the same slot 0.
        return slots.computeIfAbsent(name,
                (Object2ReferenceFunction<String, IndexedSlot>) key -> new IndexedSlot(nextIndex++));
    }

    @Override
    public void clear() {
        slots.clear();
        // Reset together with the map so that indexes restart at 0 for the next names.
        nextIndex = 0;
    }

    private static class IndexedSlot implements DataSyncListener {
        private final int index;

        private IndexedSlot(int index) {
            this.index = index;
        }

        @Override
        public Object getData(@NotNull MolangContext2<?> context) {
            return ((ConditionContext) context.getEntity()).getVariables().get(index);
        }

        @Override
        public void setData(@NotNull MolangContext2<?> context, Object value) {
            ((ConditionContext) context.getEntity()).getVariables().set(index, value);
        }
    }
}
