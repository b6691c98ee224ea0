/*
 * Returns the float remainder of argument 0 divided by argument 1; acceptsArgument admits only 2.
 */
package com.obretra.bradetix;

public class ModuloFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> context, Expression.Arguments args) {
        return args.getFloat(context, 0) % args.getFloat(context, 1);
    }

    @Override
    public boolean acceptsArgument(int arg) {
        return arg == 2;
    }
}
