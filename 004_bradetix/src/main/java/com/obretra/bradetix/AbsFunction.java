package com.obretra.bradetix;

public class AbsFunction implements MolangFunction {
    @Override
    public Object evaluate(MolangEvaluator<?> evaluator, MolangFunction.Arguments arguments) {
        // A NaN argument stays NaN. Every other result is non-negative.
        return Float.valueOf(Math.abs(arguments.getFloat(evaluator, 0)));
    }

    @Override
    public boolean acceptsArgCount(int n) {
        return n == 1;
    }
}
