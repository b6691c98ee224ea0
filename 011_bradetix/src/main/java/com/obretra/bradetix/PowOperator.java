package com.obretra.bradetix;

public class PowOperator implements MolangFunction {
    @Override
    public Object evaluate(EvalContext<?> context, Arguments arguments) {
        double base = arguments.getDouble(context, 0);
        double exponent = arguments.getDouble(context, 1);
        // Math.pow rules apply: a negative base with a fractional exponent gives NaN.
        return Math.pow(base, exponent);
    }

    @Override
    public boolean acceptsArgumentCount(int count) {
        return count == 2;
    }
}
