/*
 * Holds a float constant as an expression tree node; accept calls the visitor's overload for this
 * class, and toString prints it as Float(value), e.g. Float(1.5).
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * A number written in the expression.
 */
public final class FloatValue implements Visitable {
    private final float value;

    public FloatValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return this.value;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Float(" + this.value + ")";
    }
}
