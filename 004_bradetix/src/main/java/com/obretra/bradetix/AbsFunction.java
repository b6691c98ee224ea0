/*
 * Returns the absolute value of the first argument as a Float, and accepts exactly one argument.
 */
package com.obretra.bradetix;

public class AbsFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> evaluator, Arguments arguments) {
        return Float.valueOf(Math.abs(arguments.getFloat(evaluator, 0)));
    }

    @Override
    public boolean acceptsArgument(int n) {
        return n == 1;
    }
}
