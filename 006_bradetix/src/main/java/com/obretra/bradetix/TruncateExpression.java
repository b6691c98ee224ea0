/*
 * Expression that rounds its first argument toward zero and returns it as a double.
 */
package com.obretra.bradetix;

public class TruncateExpression implements Expression {

    @Override
    @SyncedMember
    public boolean acceptsArgument(int count) {
        return count >= 1;
    }

    @Override
    @SyncedMember
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        double argument = arguments.getDouble(context, 0);
        // Negative values use ceil and the rest use floor, so -2.7 gives -2.0 and 2.7 gives 2.0.
        if (argument < 0) {
            return Math.ceil(argument);
        }
        return Math.floor(argument);
    }
}
