package com.obretra.bradetix;

import net.minecraft.class_3532;

/**
 * Accepts exactly one argument, read as a float.
 */
public class FloorFunction implements MolangFunction {

    @Override
    public Object evaluate(MolangEvaluator<?> evaluator, MolangFunction.Arguments arguments) {
        return class_3532.method_15386(arguments.getFloat(evaluator, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
