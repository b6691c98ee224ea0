/*
 * Holds an ExpressionVariable as a node of an expression tree; accept double-dispatches to the
 * visitor's overload for this class and returns whatever that visit gives.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * A name resolved to a read-only variable.
 */
public final class ExpressionVariableValue implements Visitable {
    private final ExpressionVariable variable;

    public ExpressionVariableValue(@NotNull ExpressionVariable variable) {
        this.variable = variable;
    }

    public ExpressionVariable getVariable() {
        return this.variable;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }
}
