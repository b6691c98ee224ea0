package com.obretra.bradetix;

public class RoundFunction extends ExpressionFunction {

    public RoundFunction(FunctionArgument[] nodes, String s) throws Exception {
        super(nodes, s);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 1;
    }

    @Override
    @SyncedMember
    public double get() {
        return Math.round(this.getArgValue(0));
    }
}
