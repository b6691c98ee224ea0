package com.obretra.bradetix;

public class CosineFunction2 extends ExpressionFunction {

    public CosineFunction2(FunctionArgument[] args, String str) throws Exception {
        super(args, str);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 1;
    }

    @Override
    @SyncedMember
    public double get() {
        // The argument is in degrees, so 180 becomes π and the result is -1.
        return Math.cos(getArgument(0) / 180.0d * 3.141592653589793);
    }
}
