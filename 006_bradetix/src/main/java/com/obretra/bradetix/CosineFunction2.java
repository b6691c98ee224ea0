/*
 * Evaluates the cosine of its first argument, taken in degrees.
 */
package com.obretra.bradetix;

public class CosineFunction2 implements Expression {

    @Override
    @SyncedMember
    public boolean acceptsArgument(int count) {
        return count >= 1;
    }

    @Override
    @SyncedMember
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        // Degrees become radians before Math.cos is applied: 180 becomes pi, giving -1.
        return Math.cos(arguments.getDouble(context, 0) / 180.0d * 3.141592653589793);
    }
}
