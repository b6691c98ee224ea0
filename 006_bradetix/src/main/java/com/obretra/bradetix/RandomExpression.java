package com.obretra.bradetix;

import java.util.Random;

public class RandomExpression extends ExpressionFunction {
    public Random random;

    public RandomExpression(FunctionArgument[] args, String variableName) throws Exception {
        super(args, variableName);
        this.random = new Random();
    }

    // Arguments: (max), (bound1, bound2) or (bound1, bound2, seed)
    @Override
    @SyncedMember
    public double get() {
        double randomValue;
        if (this.arguments.length >= 3) {
            // The generator is reseeded on each call, so one seed always gives one value. The seed
            // is truncated, e.g. 3.7 acts as 3.
            this.random.setSeed((long) evaluateArgument(2));
            randomValue = this.random.nextDouble();
        } else {
            randomValue = Math.random();
        }
        if (this.arguments.length >= 2) {
            double value1 = evaluateArgument(0);
            double value2 = evaluateArgument(1);
            // Bounds may come in either order: (10, 2) yields a value in [2, 10).
            double min = Math.min(value1, value2);
            double max = Math.max(value1, value2);
            return (randomValue * (max - min)) + min;
        } else if (this.arguments.length >= 1) {
            return randomValue * evaluateArgument(0);
        } else {
            return randomValue;
        }
    }
}
