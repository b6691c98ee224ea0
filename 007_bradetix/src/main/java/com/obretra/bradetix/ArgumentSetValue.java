package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * A name resolved to a function (Expression) when the expression was parsed; it runs without arguments.
 */
public final class ArgumentSetValue implements Visitable {
    private final Expression expression;

    public ArgumentSetValue(@NotNull Expression expression) {
        this.expression = expression;
    }

    public Expression getExpression() {
        return this.expression;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }
}
