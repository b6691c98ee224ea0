/*
 * Expression returning Math.atan of its one double argument, in radians strictly between -π/2 and
 * π/2.
 */
package com.obretra.bradetix;

public class ArcTangentFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> runtime, Expression.Arguments parameters) {
        return Math.atan(parameters.getDouble(runtime, 0));
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }
}
