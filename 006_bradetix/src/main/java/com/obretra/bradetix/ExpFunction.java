/*
 * Declares one required argument and returns e raised to it; an input of 0 gives 1.
 */
package com.obretra.bradetix;

public class ExpFunction extends ExpressionFunction {
    public ExpFunction(FunctionArgument[] arguments, String name) throws Exception {
        super(arguments, name);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 1;
    }

    @Override
    @SyncedMember
    public double get() {
        return Math.exp(getArg(0));
    }
}
