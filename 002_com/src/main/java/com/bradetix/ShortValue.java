/*
 * Mutable holder for a single short, updated in place.
 */
package com.bradetix;

class ShortValue {
    public short value;

    public ShortValue(short value) {
        this.value = value;
    }
}
