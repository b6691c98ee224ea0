/*
 * Expression function that reports two required arguments and returns the first raised to the
 * second via Math.pow, so arguments 2 and 10 give 1024.0.
 */
package com.obretra.bradetix;

public class PowFunction extends ExpressionFunction {
    public PowFunction(FunctionArgument[] arguments, String functionArgument) throws Exception {
        super(arguments, functionArgument);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 2;
    }

    @Override
    @SyncedMember
    public double get() {
        return Math.pow(getArgument(0), getArgument(1));
    }
}
