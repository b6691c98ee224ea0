/*
 * Evaluates to Math.acos of the first argument read as a double, in radians; one argument is
 * required, extra ones are ignored, and input outside -1 to 1 gives NaN.
 */
package com.obretra.bradetix;

public class ArccosFunction implements Expression {
    @Override
    @SyncedMember
    public boolean acceptsArgument(int count) {
        return count >= 1;
    }

    @Override
    @SyncedMember
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        return Math.acos(arguments.getDouble(context, 0));
    }
}
