/*
 * Sums a given number of random samples, each drawn across the range of two bounds.
 */
package com.obretra.bradetix;

import net.minecraft.class_5819;

public class RandomRangeSumFunction extends AbstractCalculator<Object> {
    public RandomRangeSumFunction() {
    }

    @Override
    public boolean acceptsArgument(int argCount) {
        return argCount == 3;
    }

    @Override
    protected Object compute(EntityContext<ModelContext<Object>> evaluator, Arguments args) {
        int iterations = args.getInt(evaluator, 0);
        float minVal = args.getFloat(evaluator, 1);
        float maxVal = args.getFloat(evaluator, 2);
        float range;
        // Reversed bounds are swapped: (2, 5, 1) gives min 1 and range 4, so each sample is 1 +
        // r·4.
        if (minVal > maxVal) {
            float temp = minVal;
            minVal = maxVal;
            range = temp - maxVal;
        } else {
            range = maxVal - minVal;
        }
        float sum = 0.0F;
        class_5819 random = evaluator.getEntity().getRandom();
        // A count of zero or below skips the loop and returns 0.0.
        while (iterations-- > 0) {
            sum += minVal + random.method_43057() * range;
        }
        return sum;
    }
}
