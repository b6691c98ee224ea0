/*
 * A mutable box for one short, letting callees update a shared value.
 */
package com.obretra.bradetix;

class ShortValue {
    public short value;

    public ShortValue(short value) {
        this.value = value;
    }
}
