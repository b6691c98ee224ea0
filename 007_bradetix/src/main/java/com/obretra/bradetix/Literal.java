/*
 * Holds a keyword constant of any object type as an expression tree node; accept calls the
 * visitor's overload for it and toString prints Literal(value).
 */
package com.obretra.bradetix;

/**
 * A keyword value: true or false.
 */
public final class Literal implements Visitable {
    private final Object value;

    public Literal(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public <R> R accept(ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Literal(" + this.value + ")";
    }
}
