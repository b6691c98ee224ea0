/*
 * Mutable box for a single float, which reads 0 until setValue is first called.
 */
package com.obretra.bradetix;

public class FloatHolder {
    private float value;

    public void setValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
