/*
 * Hands out one property object per key string, cached under the integer id that StringIdRegistry
 * gives the key. Each object reads and writes that id's slot in the value accessor of the current
 * condition context. Calling refresh drops every cached object, so later lookups build new ones.
 */
package com.bradetix;

import com.obretra.bradetix.PropertyProvider;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class PropertyCache implements PropertyProvider, Refreshable {
    private final Int2ReferenceOpenHashMap<KeyedEntry> propertyCache = new Int2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String key) {
        // Repeated lookups of the same key return the same entry until refresh.
        return this.propertyCache.computeIfAbsent(StringIdRegistry.register(key), KeyedEntry::new);
    }

    @Override
    public void refresh() {
        this.propertyCache.clear();
    }

    private static class KeyedEntry implements DataSyncListener {
        private final int key;

        private KeyedEntry(int k) {
            this.key = k;
        }

        @Override
        public Object getData(@NotNull MolangContext2<?> ctx) {
            // The context's entity must be a ConditionContext, or the cast throws
            // ClassCastException.
            IndexedValueAccessor accessor = ((ConditionContext<?>)ctx.getEntity()).getAccessor();
            // Without an accessor, reads give null and writes below are ignored.
            if (accessor != null) return accessor.get(this.key);
            return null;
        }

        @Override
        public void setData(@NotNull MolangContext2<?> ctx, Object val) {
            IndexedValueAccessor accessor = ((ConditionContext<?>)ctx.getEntity()).getAccessor();
            if (accessor != null) {
                accessor.set(this.key, val);
            }
        }
    }
}
