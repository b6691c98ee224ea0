/*
 * Evaluates a one-argument function: it reads argument 0, scales it from degrees to radians and
 * returns class_3532.method_15362 of the scaled value.
 */
package com.obretra.bradetix;

import net.minecraft.class_3532;

public class CosFunction implements AnimationParserContext {
    /**
     * For an argument of 90, 90 / 180 * 3.1415927 gives about 1.5708 radians.
     */
    @Override
    public Object evaluate(MolangEvaluator<?> context, AnimationParserContext.EvalContext functionCall) {
        // argument is in degrees
        return class_3532.method_15362((functionCall.getArgument(context, 0) / 180.0f) * 3.1415927f);
    }

    @Override
    public boolean acceptsArgumentCount(int i) {
        // Any other count, including zero, is rejected.
        return i == 1;
    }
}
