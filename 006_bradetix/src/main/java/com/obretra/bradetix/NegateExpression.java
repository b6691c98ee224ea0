/*
 * Flips the sign of one wrapped function argument.
 */
package com.obretra.bradetix;

public class NegateExpression implements FunctionArgument {
    public FunctionArgument inner;

    public NegateExpression(FunctionArgument inner) {
        this.inner = inner;
    }

    @Override
    @SyncedMember
    public double get() {
        // An inner value of 2.5 yields -2.5, and the text form just puts a minus sign in front.
        return -inner.get();
    }

    @SyncedMember
    public String toString() {
        return "-" + this.inner.toString();
    }
}
