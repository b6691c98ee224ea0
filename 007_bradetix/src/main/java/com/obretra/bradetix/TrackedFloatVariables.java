package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatMaps;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

/**
 * The local player's variable table for one entity id, and what changed in it since the last delta
 * was taken.
 */
public class TrackedFloatVariables implements VariableSource {
    private final int id;
    private final Int2FloatMap values;
    private final Int2FloatOpenHashMap sent = new Int2FloatOpenHashMap();

    public TrackedFloatVariables(int id, Int2FloatMap values) {
        this.id = id;
        this.values = values;
        this.sent.putAll(values);
    }

    public boolean isDirty() {
        for (Int2FloatMap.Entry entry : Int2FloatMaps.fastIterable(values)) {
            if (!sent.containsKey(entry.getIntKey()) || sent.get(entry.getIntKey()) != entry.getFloatValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The changed variables; they count as sent afterwards.
     */
    public VariableDelta getDelta() {
        Int2FloatOpenHashMap changed = new Int2FloatOpenHashMap();
        for (Int2FloatMap.Entry entry : Int2FloatMaps.fastIterable(values)) {
            if (!sent.containsKey(entry.getIntKey()) || sent.get(entry.getIntKey()) != entry.getFloatValue()) {
                changed.put(entry.getIntKey(), entry.getFloatValue());
            }
        }
        sent.putAll(changed);
        return new VariableDelta(id, changed);
    }
}
