/*
 * Expression tree node holding two child Visitable operands, visited as a single node.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public class OperandPair implements Visitable {

    private final Visitable first;
    private final Visitable second;

    public OperandPair(Visitable expression, Visitable expression2) {
        first = expression;
        second = expression2;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> nodeVisitor) {
        // This dispatches to the visit overload for OperandPair, which can then reach the children
        // through the getters. No operand is checked for null.
        return nodeVisitor.visit(this);
    }

    public Visitable getFirst() {
        return first;
    }

    public Visitable getSecond() {
        return second;
    }
}
