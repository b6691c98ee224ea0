package com.bradetix;

/**
 * {@code %} modulo using Java's floating-point {@code %}, which truncates
 * toward zero for negative operands.
 */
public class ModuloEvaluator implements MolangFunction {
    @Override
    public Object evaluate(MolangContext2<?> context, MolangFunction.MolangArguments arg) {
        // Float % keeps the dividend's sign: -7 % 3 gives -1.0. A zero divisor gives NaN rather
        // than throwing.
        return arg.getFloat(context, 0) % arg.getFloat(context, 1);
    }

    @Override
    public boolean acceptsArgCount(int arg) {
        // Exactly two arguments.
        return arg == 2;
    }
}
