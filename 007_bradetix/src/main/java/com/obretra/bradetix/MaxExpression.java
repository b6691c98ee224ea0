/*
 * Returns the larger of its two arguments, both read as floats, and accepts exactly two arguments.
 */
package com.obretra.bradetix;

public class MaxExpression implements Expression {
    @Override
    public Object evaluate(EntityContext<?> context, Expression.Arguments arguments) {
        return Math.max(arguments.getFloat(context, 0), arguments.getFloat(context, 1));
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 2;
    }
}
