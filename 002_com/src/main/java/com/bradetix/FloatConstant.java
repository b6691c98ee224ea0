/*
 * Immutable float value node that visitors dispatch on. ZERO and ONE are shared instances, so
 * callers need not allocate those values.
 */
package com.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class FloatConstant implements ValueVisitor {
    private final float value;
    public static final FloatConstant ZERO = new FloatConstant(0.0f);
    public static final FloatConstant ONE = new FloatConstant(1.0f);

    public FloatConstant(float f) {
        this.value = f;
    }

    public float getValue() {
        return this.value;
    }

    @Override
    public <R> R apply(@NotNull Visitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches the boxed
        // hashCode below.
        return Float.compare(((FloatConstant) obj).value, this.value) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Float.valueOf(this.value));
    }
}
