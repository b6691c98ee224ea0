package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;

/**
 * Synced float variables by variable id; later values for an id replace earlier ones.
 */
public class FloatVariableMap implements VariableSource {
    private final Int2FloatMap values;

    public FloatVariableMap(Int2FloatMap values) {
        this.values = values;
    }

    public void addVariables(Int2FloatMap variables) {
        this.values.putAll(variables);
    }

    public Int2FloatMap getValues() {
        return values;
    }
}
