/*
 * Mutable int holder whose public field starts at the given value.
 */
package com.obretra.bradetix;

class IntBox {
    public int value;

    public IntBox(int defaultValue) {
        this.value = defaultValue;
    }
}
