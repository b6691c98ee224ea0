/*
 * Assigns each temp variable name a slot index on first use. Reads and writes then go to that slot
 * in the evaluating context's variable scope, not to this map. clear forgets all names and
 * restarts numbering.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceFunction;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class TempVariableStore implements PropertyProvider {
    private final Object2ReferenceMap<String, TempVariable> variables = new Object2ReferenceOpenHashMap();
    private int nextIndex = 0;

    @Override // com.obretra.bradetix.PropertyProvider
    public Object getProperty(String str) {
        // New names take the next index in order of first lookup. Looking up "a", then "b", then
        // "a" again gives slots 0, 1 and 0.
        return this.variables.computeIfAbsent(str, (Object2ReferenceFunction<? super String, ? extends TempVariable>) str2 -> {
            return new TempVariable(this.nextIndex++);
        });
    }

    public void clear() {
        this.variables.clear();
        // Resetting the counter means names looked up after a clear reuse slots from 0.
        this.nextIndex = 0;
    }

    private static class TempVariable implements EntityDataWriter {
        private final int index;

        private TempVariable(int i) {
            this.index = i;
        }

        @Override // com.obretra.bradetix.EntityDataWriter
        public Object getData(@NotNull EvalContext<?> evalContext) {
            // Casts the evaluation context to EntityContext. Any other context type fails here
            // with ClassCastException.
            return ((EntityContext) evalContext.getContext()).getVariableScope().get(this.index);
        }

        @Override // com.obretra.bradetix.EntityDataWriter
        public void setData(@NotNull EvalContext<?> evalContext, Object obj) {
            ((EntityContext) evalContext.getContext()).getVariableScope().set(this.index, obj);
        }
    }
}
