package com.obretra.bradetix;

public class TruncateExpression extends ExpressionFunction {
    public TruncateExpression(FunctionArgument[] functionArgumentArr, String str) throws Exception {
        super(functionArgumentArr, str);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 1;
    }

    @Override
    @SyncedMember
    public double get() {
        // Rounds toward zero: -2.7 gives -2 and 2.7 gives 2.
        double argument = getArgument(0);
        if (argument < 0) {
            return Math.ceil(argument);
        }
        return Math.floor(argument);
    }
}
