package com.obretra.bradetix;

public class ArcSineFunction implements Expression {
    @Override
    public Object evaluate(ExpressionContext<?> context, Arguments arguments) {
        double value = arguments.getDouble(context, 0);
        return Math.asin(value);
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}
