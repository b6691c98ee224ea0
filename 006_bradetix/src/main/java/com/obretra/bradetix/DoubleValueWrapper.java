/*
 * Wraps another FunctionArgument, passing get() straight through and putting its text in
 * parentheses, so x prints as (x).
 */
package com.obretra.bradetix;

public class DoubleValueWrapper implements FunctionArgument {

    private FunctionArgument delegate;

    public DoubleValueWrapper(FunctionArgument doubleSupplier) {
        this.delegate = doubleSupplier;
    }

    @Override
    @SyncedMember
    public double get() {
        return this.delegate.get();
    }

    @Override
    @SyncedMember
    public String toString() {
        return "(" + this.delegate.toString() + ")";
    }
}
