/*
 * Evaluates the smoothstep curve 3x² − 2x³ on the first argument after clamping it to 0..1.
 */
package com.obretra.bradetix;

import net.minecraft.class_3532;

public class SmoothStepEasing implements Expression {

    @Override
    public Object evaluate(EntityContext<?> molang, Arguments args) {
        double clamped = class_3532.method_15363(args.getFloat(molang, 0), 0.0F, 1.0F);
        // Example: 0.25 gives 0.1875 − 0.03125 = 0.15625, while 0 and 1 map to themselves.
        double smoothed = 3.0 * Math.pow(clamped, 2) - 2.0 * Math.pow(clamped, 3);
        return smoothed;
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }
}
