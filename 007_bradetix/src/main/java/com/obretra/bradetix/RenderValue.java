package com.obretra.bradetix;

/**
 * A value a model reads while it is drawn (a number, or false when unset).
 */
public class RenderValue {
    private Object value = false;

    public void setValue(Object value) {
        this.value = value;
    }
}
