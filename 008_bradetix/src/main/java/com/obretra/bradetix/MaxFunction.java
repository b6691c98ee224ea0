/*
 * Expression that returns the larger of its first two arguments, read as floats.
 */
package com.obretra.bradetix;

public class MaxFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> scope, Arguments context) {
        return Math.max(context.getFloat(scope, 0), context.getFloat(scope, 1));
    }

    @Override
    public boolean acceptsArgument(int count) {
        // Exactly two arguments, matching the indices 0 and 1 that evaluate reads.
        return count == 2;
    }
}
