/*
 * Wraps another animation channel and converts its value from degrees to radians, optionally
 * negating it. All three evaluation methods produce the same converted float, and the object forms
 * box it.
 */
package com.obretra.bradetix;

public class RadianAngleFunction implements AnimationChannel {
    private final AnimationChannel inner;
    private final boolean negate;

    public RadianAngleFunction(AnimationChannel inner, boolean negate) {
        this.inner = inner;
        this.negate = negate;
    }

    public static float toRadians(float angle, boolean negate) {
        // For example, 90 gives about 1.5708, or -1.5708 when negate is set.
        float radian = (float) Math.toRadians(angle);
        if (negate) {
            return -radian;
        }
        return radian;
    }

    @Override
    public float evalFloat(EntityVariable<?> scope) {
        return toRadians(inner.evalFloat(scope), negate);
    }

    @Override
    public Object evalObject(EntityVariable<?> scope) {
        return evalFloat(scope);
    }

    @Override
    public Object evalUnsafe(EntityVariable<?> scope) {
        return evalFloat(scope);
    }
}
