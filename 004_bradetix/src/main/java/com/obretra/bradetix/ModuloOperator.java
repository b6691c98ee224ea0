/*
 * Takes exactly two arguments, read as floats, and returns the first modulo the second.
 */
package com.obretra.bradetix;

public class ModuloOperator implements Expression {
    @Override
    public Object evaluate(EntityContext<?> evaluator, Expression.Arguments arguments) {
        // Java float % keeps the dividend's sign (-7 % 3 is -1.0), and a zero divisor gives NaN.
        return arguments.getFloat(evaluator, 0) % arguments.getFloat(evaluator, 1);
    }

    @Override
    public boolean acceptsArgument(int argumentCount) {
        return argumentCount == 2;
    }
}
