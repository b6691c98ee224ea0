/*
 * Represents a conditional node in an expression tree, with a required condition and one branch
 * each for true and false. The node holds no evaluation logic; a NodeVisitor gives it meaning
 * through accept.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class TernaryExpression implements Expression {
    private final Expression condition;
    private final Expression whenTrue;
    private final Expression whenFalse;

    public TernaryExpression(@NotNull Expression condition, @NotNull Expression whenTrue, @NotNull Expression whenFalse) {
        // A null part fails here with a NullPointerException naming that part, so later methods
        // can rely on all three being set.
        this.condition = Objects.requireNonNull(condition, "conditional");
        this.whenTrue = Objects.requireNonNull(whenTrue, "trueExpression");
        this.whenFalse = Objects.requireNonNull(whenFalse, "falseExpression");
    }

    @NotNull
    public Expression getCondition() {
        return condition;
    }

    @NotNull
    public Expression getTrueExpression() {
        return whenTrue;
    }

    @NotNull
    public Expression getFalseExpression() {
        return whenFalse;
    }

    @Override
    public <R> R accept(@NotNull NodeVisitor<R> visitor) {
        // The visit overload that takes TernaryExpression is chosen at compile time, and the
        // visitor returns any result type R.
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "TernaryCondition(" + condition + ", " + whenTrue + ", " + whenFalse + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TernaryExpression other = (TernaryExpression) obj;
        // Nodes are equal when all three sub-trees are equal in order, which is consistent with
        // the hashCode built from the same fields.
        return condition.equals(other.condition) &&
                whenTrue.equals(other.whenTrue) &&
                whenFalse.equals(other.whenFalse);
    }

    @Override
    public int hashCode() {
        return Objects.hash(condition, whenTrue, whenFalse);
    }
}
