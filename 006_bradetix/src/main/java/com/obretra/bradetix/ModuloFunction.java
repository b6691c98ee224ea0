/*
 * An expression function that declares two required arguments and returns the remainder of the
 * first divided by the second; the sign follows the first, so -7 % 3 gives -1.
 */
package com.obretra.bradetix;

public class ModuloFunction extends ExpressionFunction {
    public ModuloFunction(FunctionArgument[] functionArgumentArr, String str) throws Exception {
        super(functionArgumentArr, str);
    }

    @Override // com.obretra.bradetix.ExpressionFunction
    @SyncedMember
    public int getRequiredArguments() {
        return 2;
    }

    @Override // com.obretra.bradetix.ExpressionFunction
    @SyncedMember
    public double get() {
        return getArgument(0) % getArgument(1);
    }
}
