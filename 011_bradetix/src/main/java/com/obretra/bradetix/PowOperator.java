/*
 * Expression that raises its first numeric argument to the power of its second; for example, 2 and
 * 3 give 8.0.
 */
package com.obretra.bradetix;

public class PowOperator implements Expression {
    @Override
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        double base = arguments.getDouble(context, 0);
        double exponent = arguments.getDouble(context, 1);
        return Math.pow(base, exponent);
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 2;
    }
}
