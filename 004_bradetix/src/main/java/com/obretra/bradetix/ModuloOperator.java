package com.obretra.bradetix;

public class ModuloOperator implements MolangFunction {
    @Override
    public Object evaluate(MolangEvaluator<?> evaluator, MolangFunction.Arguments arguments) {
        // Java float remainder keeps the sign of the first argument; a zero divisor yields NaN.
        return arguments.getFloat(evaluator, 0) % arguments.getFloat(evaluator, 1);
    }

    @Override
    public boolean acceptsArgument(int argumentCount) {
        return argumentCount == 2;
    }
}
