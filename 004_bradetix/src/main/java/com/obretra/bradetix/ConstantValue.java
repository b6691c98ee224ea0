/*
 * Holds a fixed number as an animation value that gives the same result whatever target it is
 * evaluated against; ONE and ZERO are shared instances.
 */
package com.obretra.bradetix;

public class ConstantValue implements AnimationInfo {
    public static final ConstantValue ONE = new ConstantValue(1.0F);
    public static final ConstantValue ZERO = new ConstantValue(0.0F);
    private final float value;

    public ConstantValue(float f) {
        // NaN is stored as 0, so every evaluation yields a usable number.
        if (!Float.isNaN(f)) {
            this.value = f;
        } else {
            this.value = 0.0F;
        }
    }

    @Override
    public float evaluateFloat(EntityVariable<?> target) {
        return this.value;
    }

    @Override
    public boolean evaluateBoolean(EntityVariable<?> target) {
        // Any non-zero value, negative ones included, reads as true.
        return this.value != 0.0F;
    }

    @Override
    public Object evaluate(EntityVariable<?> target) {
        return this.value;
    }

    @Override
    public Object evalUnsafe(EntityVariable<?> target) {
        return this.value;
    }

    public float getValue() {
        return this.value;
    }
}
