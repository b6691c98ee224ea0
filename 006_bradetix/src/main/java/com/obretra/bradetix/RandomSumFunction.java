package com.obretra.bradetix;

import java.util.Random;

public class RandomSumFunction extends ExpressionFunction {
    public Random random = new Random();

    public RandomSumFunction(FunctionArgument[] functionArgumentArr, String str) throws Exception {
        super(functionArgumentArr, str);
    }

    @Override // com.obretra.bradetix.ExpressionFunction
    @SyncedMember
    public int getRequiredArguments() {
        return 3;
    }

    @Override // com.obretra.bradetix.ExpressionFunction
    @SyncedMember
    public double get() {
        double d = 0.0d;
        // The count need not be whole: 2.5 gives three rolls, and zero or less gives 0.
        for (int i = 0; i < getArgument(0); i++) {
            // Each roll is rounded, so with 1 and 3 the ends 1 and 3 come up half as often as 2.
            d += Math.round(getArgument(1) + (Math.random() * (getArgument(2) - getArgument(1))));
        }
        return d;
    }
}
