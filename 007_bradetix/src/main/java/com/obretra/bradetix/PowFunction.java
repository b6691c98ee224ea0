/*
 * Raises argument 0 to the power of argument 1 as doubles, so 2 and 3 give 8.0; acceptsArgument
 * allows only 2.
 */
package com.obretra.bradetix;

public class PowFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> expressionContext, Arguments arguments) {
        return Math.pow(arguments.getDouble(expressionContext, 0), arguments.getDouble(expressionContext, 1));
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i == 2;
    }
}
