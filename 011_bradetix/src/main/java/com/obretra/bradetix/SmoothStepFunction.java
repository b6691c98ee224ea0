package com.obretra.bradetix;

public class SmoothStepFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> evalContext, Expression.Arguments arguments) {
        // Input is clamped to 0..1 before the cubic, so 0.5 gives 0.5 and 2 gives 1.
        double clamped = Math.min(1.0d, Math.max(0.0d, arguments.getDouble(evalContext, 0)));
        return Double.valueOf((3.0d * Math.pow(clamped, 2.0d)) - (2.0d * Math.pow(clamped, 3.0d)));
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i == 1;
    }
}
