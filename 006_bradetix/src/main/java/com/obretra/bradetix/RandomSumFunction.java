/*
 * Accepts three or more arguments and sums rounded random draws; argument 0 is the draw count, and
 * each draw falls between arguments 1 and 2.
 */
package com.obretra.bradetix;

import java.util.Random;

public class RandomSumFunction implements Expression {
    public Random random = new Random();

    @Override
    @SyncedMember
    public boolean acceptsArgument(int count) {
        return count >= 3;
    }

    @Override
    @SyncedMember
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        double d = 0.0d;
        // The count is compared as a double, so 2.5 means three draws; two draws over 1 to 6 sum
        // to between 2 and 12.
        for (int i = 0; i < arguments.getDouble(context, 0); i++) {
            d += Math.round(arguments.getDouble(context, 1) + (Math.random() * (arguments.getDouble(context, 2) - arguments.getDouble(context, 1))));
        }
        return d;
    }
}
