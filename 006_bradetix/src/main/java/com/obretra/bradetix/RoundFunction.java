/*
 * Expression that rounds its first argument to the nearest long; further arguments are accepted
 * but ignored.
 */
package com.obretra.bradetix;

public class RoundFunction implements Expression {

    @Override
    @SyncedMember
    public boolean acceptsArgument(int count) {
        return count >= 1;
    }

    @Override
    @SyncedMember
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        return Math.round(arguments.getDouble(context, 0));
    }
}
