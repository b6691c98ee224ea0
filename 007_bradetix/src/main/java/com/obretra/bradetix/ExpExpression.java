/*
 * Evaluates e raised to its single argument, which is read as a double, and accepts exactly one
 * argument.
 */
package com.obretra.bradetix;

public class ExpExpression implements Expression {
    @Override
    public Object evaluate(EntityContext<?> context, Expression.Arguments arguments) {
        return Math.exp(arguments.getDouble(context, 0));
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }
}
