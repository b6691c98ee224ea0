package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * An expression node with two ordered operands. Visitors receive the pair itself and read the
 * operands through the getters.
 */
public class OperandPair implements Expression {

    private final Expression first;
    private final Expression second;

    public OperandPair(Expression expression, Expression expression2) {
        first = expression;
        second = expression2;
    }

    @Override
    public <R> R accept(@NotNull NodeVisitor<R> nodeVisitor) {
        return nodeVisitor.visit(this);
    }

    public Expression getFirst() {
        return first;
    }

    public Expression getSecond() {
        return second;
    }
}
