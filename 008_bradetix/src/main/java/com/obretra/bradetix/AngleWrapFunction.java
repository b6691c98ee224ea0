/*
 * Wraps its single numeric argument into the range -180 inclusive to 180 exclusive degrees.
 */
package com.obretra.bradetix;

public class AngleWrapFunction implements AnimationParserContext {

    @Override
    public Object evaluate(MolangEvaluator<?> binding, AnimationParserContext.EvalContext args) {
        float angle = args.getFloat(binding, 0) % 360.0f;
        // Java's % keeps the dividend's sign, so 190 becomes -170 and -190 becomes 170.
        if (angle >= 180.0f) {
            return angle - 360.0f;
        } else if (angle < -180.0f) {
            return angle + 360.0f;
        }
        return angle;
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}
