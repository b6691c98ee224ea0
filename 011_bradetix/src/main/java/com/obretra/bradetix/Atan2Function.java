/*
 * Expression returning Math.atan2 of its first and second arguments, in radians; it accepts
 * exactly two arguments.
 */
package com.obretra.bradetix;

public class Atan2Function implements Expression {

    @Override
    public Object evaluate(EntityContext<?> ctx, Arguments args) {
        return Math.atan2(args.getDouble(ctx, 0), args.getDouble(ctx, 1));
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 2;
    }

}
