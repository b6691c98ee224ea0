/*
 * Molang function taking exactly one argument, read as a double, and returning Math.exp of it.
 */
package com.bradetix;

public class ExpFunction implements MolangFunction {
    @Override
    public Object evaluate(MolangContext2<?> context, MolangFunction.MolangArguments args) {
        return Math.exp(args.getDouble(context, 0));
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}
