/*
 * Wraps another Molang evaluator and converts its result from degrees to radians, negated when the
 * flag is set. The float, safe and unsafe entry points all return that same converted value.
 */
package com.bradetix;

public class DegreesToRadiansExpression implements MolangEvaluator {
    private final MolangEvaluator inner;
    private final boolean negate;

    public DegreesToRadiansExpression(MolangEvaluator inner, boolean negate) {
        this.inner = inner;
        this.negate = negate;
    }

    /**
     * The conversion runs in double and is narrowed to float. For example, 180 gives about 3.1416,
     * or -3.1416 when negate is true.
     */
    public static float toRadians(float degrees, boolean negate) {
        float radians = (float) Math.toRadians(degrees);
        return negate ? -radians : radians;
    }

    @Override
    public float evaluateFloat(EntityHolder<?> o) {
        return toRadians(inner.evaluateFloat(o), negate);
    }

    @Override
    public Object evalSafe(EntityHolder<?> o) {
        return this.evaluateFloat(o);
    }

    @Override
    public Object evalUnsafe(EntityHolder<?> o) {
        return this.evaluateFloat(o);
    }
}
