/*
 * Expression taking exactly one argument, read as a float and passed to class_3532.method_15375
 * for its result.
 */
package com.obretra.bradetix;

import net.minecraft.class_3532;

public class FloorFunction implements Expression {

    @Override
    public Object evaluate(EntityContext<?> evaluator, Expression.Arguments arguments) {
        return class_3532.method_15375(arguments.getFloat(evaluator, 0));
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }
}
