/*
 * Evaluates an expression that takes exactly three arguments by reading each one as a float and
 * passing all three, in order, to a shared math helper.
 */
package com.obretra.bradetix;

import net.minecraft.class_3532;

public class ClampVectorEvaluator implements Expression {
    public Object evaluate(EntityContext<?> molangEvaluator, Expression.Arguments arguments) {
        return class_3532.method_15363(
                arguments.getFloat(molangEvaluator, 0),
                arguments.getFloat(molangEvaluator, 1),
                arguments.getFloat(molangEvaluator, 2));
    }

    public boolean acceptsArgument(int value) {
        return value == 3;
    }
}
