/*
 * Node holding two fixed ValueVisitor operands that takes part in visitor dispatch through apply.
 */
package com.bradetix;

import org.jetbrains.annotations.NotNull;

public class ExpressionPair implements ValueVisitor {

    private final ValueVisitor first;
    private final ValueVisitor second;

    public ExpressionPair(ValueVisitor first, ValueVisitor second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public <R> R apply(@NotNull Visitor<R> visitor) {
        // Passes itself to visitor.visit, so the visitor decides how to combine the operands. The
        // visitor reads them through the getters.
        return visitor.visit(this);
    }

    public ValueVisitor getFirst() {
        return first;
    }

    public ValueVisitor getSecond() {
        return second;
    }
}
