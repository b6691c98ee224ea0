/*
 * A Molang function that rounds its single float argument up via Mth.ceil; any other argument
 * count is refused.
 */
package com.bradetix;

import net.minecraft.util.Mth;

public class CeilEvaluator implements MolangFunction {
    @Override
    public Object evaluate(MolangContext2<?> context, MolangFunction.MolangArguments arguments) {
        return Mth.ceil(arguments.getFloat(context, 0));
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}
