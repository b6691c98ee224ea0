/*
 * Expression that returns the smaller of its first two arguments, each read as a float.
 */
package com.obretra.bradetix;

public class MinFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> context, Expression.Arguments arguments) {
        return Math.min(arguments.getFloat(context, 0), arguments.getFloat(context, 1));
    }
    
    @Override
    public boolean acceptsArgument(int index) {
        return index == 2;
    }
}
