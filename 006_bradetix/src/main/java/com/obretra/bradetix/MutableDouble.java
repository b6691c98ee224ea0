/*
 * Holds a double that callers can change after construction; get returns the current value and
 * toString gives its String.valueOf form.
 */
package com.obretra.bradetix;

public class MutableDouble implements FunctionArgument {
    private double value;

    public MutableDouble(double d) {
        this.value = d;
    }

    @Override
    @SyncedMember
    public double get() {
        return this.value;
    }

    public void setValue(double d) {
        this.value = d;
    }

    @Override
    @SyncedMember
    public String toString() {
        return String.valueOf(this.value);
    }
}
