/*
 * Computes the cosine of its first argument as a callable expression.
 */
package com.obretra.bradetix;

public class CosineFunction implements Expression {
    @SyncedMember
    @Override
    public boolean acceptsArgument(int count) {
        return count >= 1;
    }

    @Override
    @SyncedMember
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        // Math.cos reads radians, and any arguments after index 0 are ignored; acceptsArgument
        // requires at least one.
        return Math.cos(arguments.getDouble(context, 0));
    }
}
