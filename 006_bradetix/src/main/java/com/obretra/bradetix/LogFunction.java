/*
 * One-argument expression function returning the natural logarithm of its argument.
 */
package com.obretra.bradetix;

public class LogFunction extends ExpressionFunction {
    public LogFunction(FunctionArgument[] functionArguments, String str) throws Exception {
        super(functionArguments, str);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 1;
    }

    @Override
    @SyncedMember
    public double get() {
        // An argument of 0 gives negative infinity and a negative argument gives NaN.
        return Math.log(getArgument(0));
    }
}
