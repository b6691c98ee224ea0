/*
 * An expression function of exactly three arguments: a count and two bounds. It returns the sum of
 * count uniform draws between the bounds, taken from the holder's random source, as a Double.
 */
package com.obretra.bradetix;

import net.minecraft.util.RandomSource;

public class RandomRangeSum extends AbstractEntityCondition<Object> {

    @Override
    public boolean acceptsArgument(int size) {
        return size == 3;
    }

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Object>> context, Expression.Arguments arguments) {
        int intValue = arguments.getInt(context, 0);
        double doubleValue = arguments.getDouble(context, 1);
        double doubleValue2 = arguments.getDouble(context, 2);
        // Swapping keeps the range width non-negative, so bounds 5 and 2 draw from 2 up to 5.
        if (doubleValue > doubleValue2) {
            double swap = doubleValue;
            doubleValue = doubleValue2;
            doubleValue2 = swap;
        }
        double sum = 0.0d;
        RandomSource random = context.getHolder().getRandom();
        // A zero or negative count runs no draws and gives 0.0. With count 2, bounds 1 and 3, and
        // draws 0.25 and 0.5, the sum is 1.5 + 2.0 = 3.5.
        while (intValue-- > 0) {
            sum += doubleValue + (random.nextDouble() * (doubleValue2 - doubleValue));
        }
        return Double.valueOf(sum);
    }
}
