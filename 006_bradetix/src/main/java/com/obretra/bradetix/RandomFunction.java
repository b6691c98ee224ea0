package com.obretra.bradetix;

import java.util.Random;

public class RandomFunction extends ExpressionFunction {
    public Random random;

    public RandomFunction(FunctionArgument[] functionArguments, String str) throws Exception {
        super(functionArguments, str);
        this.random = new Random();
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        // Three arguments are required, even though get reads only the first and third.
        return 3;
    }

    @Override
    @SyncedMember
    public double get() {
        // The result is 0 when the first argument is 0 or negative. The double counter makes a
        // count of 2.5 run three times.
        double d = 0.0;
        // Sums one random value per count given by the first argument
        for (double d2 = 0.0; d2 < getArgument(0); ++d2) {
            d += Math.random() * (getArgument(2) - getArgument(2));
        }

        return d;
    }
}
