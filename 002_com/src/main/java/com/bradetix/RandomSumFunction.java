/*
 * Molang function taking a count, a lower bound and an upper bound, which sums count floats drawn
 * with the entity's random source. A count of zero or less gives 0.
 */
package com.bradetix;

import net.minecraft.util.RandomSource;

public class RandomSumFunction extends EntityFunctionBase<Object> {
    @Override
    public boolean acceptsArgCount(int count) {
        return count == 3;
    }

    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<Object>> context, MolangFunction.MolangArguments arguments) {
        var count = arguments.getInt(context, 0);
        var lower = arguments.getFloat(context, 1);
        var upper = arguments.getFloat(context, 2);
        float sum = 0;
        // Swapped bounds are reordered, so for arguments (3, 5, 2) lower becomes 2 and the range
        // 3, and each term falls in [2, 5).
        if (lower > upper) {
            var temp = lower;
            lower = upper;
            upper = temp - upper;
        } else {
            upper = upper - lower;
        }
        RandomSource random = context.getEntity().getRandom();
        while (count-- > 0) {
            sum += lower + random.nextFloat() * upper;
        }
        return sum;
    }
}
