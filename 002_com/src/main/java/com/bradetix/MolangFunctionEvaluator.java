/*
 * Molang function that accepts exactly three arguments and returns Interpolations.lerp of them,
 * read as floats at indices 0, 1 and 2.
 */
package com.bradetix;

public class MolangFunctionEvaluator implements MolangFunction {
    @Override
    public Object evaluate(MolangContext2<?> context, MolangFunction.MolangArguments arguments) {
        return Interpolations.lerp(arguments.getFloat(context, 0), arguments.getFloat(context, 1), arguments.getFloat(context, 2));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 3;
    }
}
