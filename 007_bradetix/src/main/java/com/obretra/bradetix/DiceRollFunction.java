package com.obretra.bradetix;

import net.minecraft.util.RandomSource;

public class DiceRollFunction extends AbstractEntityCondition<Object> {

    @Override
    public boolean acceptsArgument(int argumentCount) {
        return argumentCount == 3;
    }

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Object>> context, Expression.Arguments function) {
        // The count is a rounded float, and a count of zero or less returns 0.
        int count = Math.round(function.getFloat(context, 0));
        int min = function.getInteger(context, 1);
        int max = function.getInteger(context, 2);

        // 如果 min > max，交换它们
        if (min > max) {
            int temp = min;
            min = max;
            max = temp;
        }

        // nextInt(bound) yields 0 to bound-1, so each die adds a value from min to max. When min
        // equals max, each die adds exactly min.
        int bound = max - min + 1;
        int result = 0;
        RandomSource random = context.getHolder().getRandom();
        while (count-- > 0) {
            result += min + (bound > 0 ? random.nextInt(bound) : 0);
        }
        return result;
    }
}
