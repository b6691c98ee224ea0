/*
 * A syntax-tree node for a return statement: it holds the returned expression and passes itself to
 * a visitor, so each visitor decides how a return is handled.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * return value: ends the script with that value.
 */
public final class ReturnStatement implements Visitable {
    private final Visitable value;

    public ReturnStatement(@NotNull Visitable value) {
        this.value = value;
    }

    public Visitable getValue() {
        return this.value;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        // Dispatches to the visitor's ReturnStatement overload.
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Return(" + this.value + ")";
    }
}
