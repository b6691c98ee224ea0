/*
 * Returns e raised to the first argument, which is read as a double; only a call with exactly one
 * argument is accepted.
 */
package com.obretra.bradetix;

public class ExpFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        return Math.exp(
            arguments.getDouble(
                context,
                    0
            )
        );
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }
}
