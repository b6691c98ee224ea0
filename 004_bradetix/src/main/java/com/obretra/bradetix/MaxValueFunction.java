/*
 * Returns the larger of the first two arguments read as floats, and accepts exactly two arguments.
 */
package com.obretra.bradetix;

public class MaxValueFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> variableResolver, Arguments arguments) {
        return Math.max(arguments.getFloat(variableResolver, 0), arguments.getFloat(variableResolver, 1));
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 2;
    }
}
