/*
 * An expression function that declares one required argument and returns its absolute value
 * through Math.abs, so an input of -3.5 yields 3.5.
 */
package com.obretra.bradetix;

public class AbsFunction extends ExpressionFunction {
    public AbsFunction(FunctionArgument[] functionArgumentArr, String str) throws Exception {
        super(functionArgumentArr, str);
    }

    @Override // com.obretra.bradetix.ExpressionFunction
    @SyncedMember
    public int getRequiredArguments() {
        return 1;
    }

    @Override // com.obretra.bradetix.ExpressionFunction
    @SyncedMember
    public double get() {
        return Math.abs(getArgument(0));
    }
}
