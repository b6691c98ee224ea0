/*
 * Wraps another animation channel and converts its float result from degrees to radians, negating
 * it when the flag is set. The object forms return that same float, boxed.
 */
package com.obretra.bradetix;

public class RadianAngleExpression implements AnimationChannel {
    private final AnimationChannel inner;
    private final boolean negate;

    public RadianAngleExpression(AnimationChannel inner, boolean negate) {
        this.inner = inner;
        this.negate = negate;
    }

    /**
     * The conversion runs in double precision and is then cast to float. For example, 180 gives
     * about 3.1416, or -3.1416 when negate is true.
     */
    public static float toRadians(float degrees, boolean negate) {
        float radians = (float) Math.toRadians(degrees);
        if (negate) {
            return -radians;
        }
        return radians;
    }

    @Override
    public float evalFloat(EntityVariable<?> instance) {
        return toRadians(this.inner.evalFloat(instance), this.negate);
    }

    @Override
    public Object evalObject(EntityVariable<?> instance) {
        return evalFloat(instance);
    }

    @Override
    public Object evalUnsafe(EntityVariable<?> instance) {
        return evalFloat(instance);
    }
}
