package com.obretra.bradetix;

import java.util.Random;

public class RandomRangeSum extends EntityFunction<Object> {

    @Override
    public boolean acceptsArgumentCount(int size) {
        // Takes exactly three arguments: a count and two bounds.
        return size == 3;
    }

    @Override
    protected Object evaluateEntity(ContextHolder<EntityContext<Object>> context, MolangFunction.Arguments arguments) {
        int intValue = arguments.getInt(context, 0);
        double doubleValue = arguments.getDouble(context, 1);
        double doubleValue2 = arguments.getDouble(context, 2);
        // The bounds are swapped so their order does not matter.
        if (doubleValue > doubleValue2) {
            double swap = doubleValue;
            doubleValue = doubleValue2;
            doubleValue2 = swap;
        }
        double sum = 0.0d;
        Random random = context.getContext().getRandom();
        // A count of zero or less returns 0.0. For example, count 2 with bounds 1 and 3 gives a
        // sum in [2, 6).
        while (intValue-- > 0) {
            sum += doubleValue + (random.nextDouble() * (doubleValue2 - doubleValue));
        }
        return Double.valueOf(sum);
    }
}
