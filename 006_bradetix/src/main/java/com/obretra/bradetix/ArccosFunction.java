package com.obretra.bradetix;

public class ArccosFunction extends ExpressionFunction {
    public ArccosFunction(FunctionArgument[] arguments, String name) throws Exception {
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
        // Result is in radians within [0, π]. Arguments outside [-1, 1] give NaN.
        return Math.acos(this.getArgument(0));
    }
}
