/*
 * One-argument expression function returning the sine of its argument; for example, 30 gives about
 * 0.5 and 90 gives 1.
 */
package com.obretra.bradetix;

public class SinFunction extends ExpressionFunction {

    public SinFunction(final FunctionArgument[] nodes, final String s) throws Exception {
        super(nodes, s);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 1;
    }

    // Argument is in degrees
    @Override
    @SyncedMember
    public double get() {
        return Math.sin(this.getArgValue(0) / 180.0 * Math.PI);
    }
}
