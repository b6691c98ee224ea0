/*
 * Expression that sums several random integer rolls, each drawn between two limits that may be
 * given in either order.
 */
package com.obretra.bradetix;

import net.minecraft.class_5819;

public class RandomRollFunction extends AbstractCalculator<Object> {

    @Override
    public boolean acceptsArgument(int count) {
        return count == 3;
    }

    @Override
    protected Object compute(EntityContext<ModelContext<Object>> evaluator, Arguments arguments) {
        // The roll count is rounded, so 2.4 rolls twice; a zero or negative count returns 0.
        int rollTimes = Math.round(arguments.getFloat(evaluator, 0));
        int minValue = arguments.getInt(evaluator, 1);
        int maxValue = arguments.getInt(evaluator, 2);
        // The bound spans both limits inclusively in either order, e.g. 5 and 2 give 4.
        int randomBound = (minValue > maxValue ? minValue - maxValue : maxValue - minValue) + 1;
        if (minValue > maxValue) {
            // After the swap minValue is the lower limit, so with 5 and 2 each roll adds 2 to a
            // draw bounded by 4.
            minValue = maxValue;
        }
        int sumResult = 0;
        class_5819 randomSource = evaluator.getEntity().getRandom();
        while (rollTimes-- > 0) {
            sumResult += minValue + randomSource.method_43048(randomBound);
        }
        return sumResult;
    }
}
