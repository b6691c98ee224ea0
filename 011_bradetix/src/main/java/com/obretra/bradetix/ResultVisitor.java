package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Implemented by expression nodes so a single visitor can evaluate them and return a typed result.
 */
public interface ResultVisitor {
    /**
     * Accepts a visitor that processes the expression and returns a result.
     *
     * @param visitor The {@link ExpressionVisitor} that will evaluate the expression.
     * @param <R>     The type of the result returned by the visitor.
     * @return The result of the evaluation.
     */
    <R> R accept(@NotNull ExpressionVisitor<R> visitor);
}
