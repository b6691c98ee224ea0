package com.obretra.bradetix;

public class CosineFunction extends ExpressionFunction {
    public CosineFunction(FunctionArgument[] expressions, String str) throws Exception {
        super(expressions, str);
    }

    @SyncedMember
    @Override
    public int getRequiredArguments() {
        return 1;
    }

    @Override
    @SyncedMember
    public double get() {
        // The single argument is taken in radians.
        return Math.cos(getArgument(0));
    }
}
