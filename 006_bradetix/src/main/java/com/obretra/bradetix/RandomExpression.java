/*
 * Evaluates a random-number expression: with three or more arguments it reseeds its own Random
 * from the third, so a given seed always yields the same value; otherwise it draws from
 * Math.random. The draw in [0, 1) is then mapped onto the range of the first two arguments or
 * multiplied by the single argument.
 */
package com.obretra.bradetix;

import java.util.Random;

public class RandomExpression implements Expression {
    public Random random = new Random();

    // Arguments: (max), (bound1, bound2) or (bound1, bound2, seed)
    @Override
    @SyncedMember
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        double randomValue;
        if (arguments.size() >= 3) {
            // The seed is truncated to long, so 3.7 and 3.2 both seed with 3 and give the same
            // draw.
            this.random.setSeed((long) arguments.getDouble(context, 2));
            randomValue = this.random.nextDouble();
        } else {
            randomValue = Math.random();
        }
        if (arguments.size() >= 2) {
            double value1 = arguments.getDouble(context, 0);
            double value2 = arguments.getDouble(context, 1);
            // Bounds may come in either order: for (5, 2), min is 2 and max is 5, and a draw of
            // 0.5 gives 0.5 * 3 + 2 = 3.5.
            double min = Math.min(value1, value2);
            double max = Math.max(value1, value2);
            return (randomValue * (max - min)) + min;
        } else if (arguments.size() >= 1) {
            return randomValue * arguments.getDouble(context, 0);
        } else {
            return randomValue;
        }
    }
}
