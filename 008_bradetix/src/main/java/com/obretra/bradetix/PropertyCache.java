/*
 * Caches one resolver per property name, keyed by the integer id IdMapper gives that name. When an
 * evaluator runs, a resolver reads the value at its index from the entity's controller state.
 * Calling tick clears the cache, so the next lookups create new resolvers.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class PropertyCache implements Tickable, PropertySource {

    private final Int2ReferenceOpenHashMap<IndexedProperty> cacheMap = new Int2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String str) {
        return this.cacheMap.computeIfAbsent(IdMapper.toId(str), IndexedProperty::new);
    }

    @Override
    public void tick() {
        this.cacheMap.clear();
    }

    private static class IndexedProperty implements PropertyResolver {

        private final int index;

        private IndexedProperty(int i) {
            this.index = i;
        }

        @Override
        public Object resolve(@NotNull MolangEvaluator<?> molangEvaluator) {
            // The evaluator's entity is cast to AnimationStateHolder, and null is returned when it
            // has no controller state.
            ControllerState modelState = ((AnimationStateHolder) molangEvaluator.getEntity()).getController();
            if (modelState != null) {
                return modelState.getValue(this.index);
            }
            return null;
        }
    }
}
