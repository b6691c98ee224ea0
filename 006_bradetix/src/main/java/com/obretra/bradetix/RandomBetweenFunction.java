/*
 * Expression function taking two arguments that returns a random whole number between them.
 */
package com.obretra.bradetix;

import java.util.Random;

public class RandomBetweenFunction extends ExpressionFunction {

    public Random random = new Random();

    public RandomBetweenFunction(FunctionArgument[] nodes, String s) throws Exception {
        super(nodes, s);
    }

    @Override
    @SyncedMember
    public int getRequiredArguments() {
        return 2;
    }

    @Override
    @SyncedMember
    public double get() {
        double min = Math.ceil(this.getArgValue(0));
        double max = Math.floor(this.getArgValue(1));
        // Both bounds are rounded inward, and floor keeps the upper bound out: arguments 1.2 and
        // 4.8 give 2 or 3.
        return Math.floor(Math.random() * (max - min) + min);
    }
}
