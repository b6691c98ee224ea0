package com.obretra.bradetix;

public class RadianAngleFunction implements Condition {
    private final Condition inner;
    private final boolean negate;

    public RadianAngleFunction(Condition inner, boolean negate) {
        this.inner = inner;
        this.negate = negate;
    }

    /**
     * Degrees to radians, with the sign flipped when negate is set. For example, 90 gives about
     * 1.5708, or -1.5708 negated.
     */
    public static float toRadians(float angle, boolean negate) {
        float radian = (float) Math.toRadians(angle);
        if (negate) {
            return -radian;
        }
        return radian;
    }

    @Override
    public float floatValue(EvaluationScope<?> scope) {
        return toRadians(inner.floatValue(scope), negate);
    }

    @Override
    public Object evaluate(EvaluationScope<?> scope) {
        // Both evaluation paths return the same boxed float.
        return floatValue(scope);
    }

    @Override
    public Object evalUnsafe(EvaluationScope<?> scope) {
        return floatValue(scope);
    }
}
