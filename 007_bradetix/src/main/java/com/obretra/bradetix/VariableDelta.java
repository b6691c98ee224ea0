package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;

/**
 * Variables of one entity's table that changed since they were last sent.
 */
public class VariableDelta {
    public final int id;
    public final Int2FloatMap values;

    public VariableDelta(int id, Int2FloatMap values) {
        this.id = id;
        this.values = values;
    }
}
