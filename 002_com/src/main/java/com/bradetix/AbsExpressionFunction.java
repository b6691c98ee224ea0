/*
 * Molang function that returns the absolute value of its single float argument and accepts no
 * other argument count.
 */
package com.bradetix;

public class AbsExpressionFunction implements MolangFunction {
    @Override
    public Object evaluate(MolangContext2<?> context, MolangArguments arguments) {
        return Math.abs(arguments.getFloat(context, 0));
    }

    @Override
    public boolean acceptsArgCount(int arguments) {
        return arguments == 1;
    }
}
