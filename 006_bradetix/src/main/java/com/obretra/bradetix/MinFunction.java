/*
 * Expression function returning the smaller of its first two arguments; getRequiredArguments
 * reports the two argument slots that get reads by index.
 */
package com.obretra.bradetix;

public class MinFunction extends ExpressionFunction {
    public MinFunction(FunctionArgument[] functionArguments, String functionName) throws Exception {
        super(functionArguments, functionName);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 2;
    }

    @Override
    @SyncedMember
    public double get() {
        return Math.min(getArgument(0), getArgument(1));
    }
}
