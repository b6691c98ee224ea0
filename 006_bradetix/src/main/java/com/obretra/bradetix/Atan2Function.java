/*
 * Declares two required arguments and evaluates to Math.atan2 of them, an angle in radians.
 */
package com.obretra.bradetix;

public class Atan2Function extends ExpressionFunction {
    public Atan2Function(FunctionArgument[] functionArguments, String str) throws Exception {
        super(functionArguments, str);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 2;
    }

    @Override
    @SyncedMember
    public double get() {
        // Argument 0 is the y value and argument 1 the x value, so (1, 0) gives pi/2.
        return Math.atan2(getArgument(0), getArgument(1));
    }
}
