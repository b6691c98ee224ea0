package com.obretra.bradetix;

public class SmoothStepFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> evalContext, Expression.Arguments arguments) {
        // Input is rounded up before the cubic, so 0.5 gives 1 and 2 gives 12 - 16 = -4.
        double dCeil = Math.ceil(arguments.getDouble(evalContext, 0));
        return Double.valueOf(Math.floor((3.0d * Math.pow(dCeil, 2.0d)) - (2.0d * Math.pow(dCeil, 3.0d))));
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i == 1;
    }
}
