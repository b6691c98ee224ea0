/*
 * Molang function that clamps its first argument between the second and third, all read as floats,
 * and accepts exactly three arguments.
 */
package com.bradetix;

import net.minecraft.util.Mth;

public class ClampExpressionEvaluator implements MolangFunction {
    @Override
    public Object evaluate(MolangContext2<?> context, MolangFunction.MolangArguments arguments) {
        return Mth.clamp(arguments.getFloat(context, 0), arguments.getFloat(context, 1), arguments.getFloat(context, 2));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 3;
    }
}
