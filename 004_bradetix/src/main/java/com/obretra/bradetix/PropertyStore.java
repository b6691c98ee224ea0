/*
 * Hands out one IndexedProperty per property name, keyed by the id IdRegistry assigns, and reuses
 * it until refresh clears the cache. Each property reads its slot from the owner's capability
 * holder when evaluated.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class PropertyStore implements Refreshable, PropertyProvider {
    private final Int2ReferenceOpenHashMap<IndexedProperty> cache = new Int2ReferenceOpenHashMap();

    @Override
    public Object getProperty(String propertyName) {
        return this.cache.computeIfAbsent(IdRegistry.getOrRegisterId(propertyName),
                IndexedProperty::new);
    }

    @Override
    public void refresh() {
        this.cache.clear();
    }

    private static class IndexedProperty implements ExpressionVariable {
        private final int index;

        private IndexedProperty(int index) {
            this.index = index;
        }

        @Override
        public Object getValue(@NotNull EntityContext<?> owner) {
            // Casts the owner's entity to ModelContext; a null holder yields null instead of a
            // lookup.
            IndexedObjectSource extraValues = ((ModelContext) owner.getEntity()).getCapabilityHolder();
            return extraValues != null ? extraValues.get(this.index) : null;
        }
    }
}
