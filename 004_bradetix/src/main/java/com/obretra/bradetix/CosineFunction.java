/*
 * One-argument expression that converts its float argument from degrees to radians and returns
 * class_3532.method_15362 of that value.
 */
package com.obretra.bradetix;

import net.minecraft.class_3532;

public class CosineFunction implements MolangFunction {
    @Override
    public Object evaluate(MolangEvaluator<?> runtime, MolangFunction.Arguments parameters) {
        // For example, 90 becomes 90 / 180 * 3.1415927 ≈ 1.5708 before the call.
        return class_3532.method_15362((parameters.getFloat(runtime, 0) / 180.0f) * 3.1415927f);
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }
}
