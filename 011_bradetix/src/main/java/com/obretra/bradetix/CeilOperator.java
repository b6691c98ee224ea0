/*
 * Expression that rounds its one numeric argument up to the next whole number and returns it as a
 * double.
 */
package com.obretra.bradetix;

public class CeilOperator implements Expression {
    @Override
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        double arg = arguments.getDouble(context, 0);
        return Math.ceil(arg);
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }
}
