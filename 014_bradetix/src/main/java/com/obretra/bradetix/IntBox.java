/*
 * A mutable int holder whose value can be changed in place.
 */
package com.obretra.bradetix;

class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }
}
