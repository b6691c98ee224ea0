/*
 * Two-argument expression that reads indices 0 and 1 as doubles and returns
 * class_3532.method_15349 of them, in that order.
 */
package com.obretra.bradetix;

import net.minecraft.class_3532;

public class BinaryMathFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> runtime, Expression.Arguments parameters) {
        return class_3532.method_15349(parameters.getDouble(runtime, 0), parameters.getDouble(runtime, 1));
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 2;
    }
}
