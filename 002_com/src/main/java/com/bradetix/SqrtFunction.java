/*
 * Molang sqrt takes exactly one argument as a double and returns its square root; negative input
 * gives NaN.
 */
package com.bradetix;

public class SqrtFunction implements MolangFunction {
    @Override
    public Object evaluate(MolangContext2<?> context, MolangFunction.MolangArguments args) {
        return Math.sqrt(args.getDouble(context, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
