/*
 * An Expression that returns Math.atan, in radians, of its one double argument.
 */
package com.obretra.bradetix;

public class ArctanFunction implements Expression {

    @Override
    public Object evaluate(EntityContext<?> context, Arguments args) {
        return Math.atan(args.getDouble(context, 0));
    }

    @Override
    public boolean acceptsArgument(int count) {
        // Any count other than exactly one is rejected.
        return count == 1;
    }
}
