package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * condition ? whenTrue : whenFalse.
 */
public final class Conditional implements Visitable {
    private final Visitable condition;
    private final Visitable whenTrue;
    private final Visitable whenFalse;

    public Conditional(@NotNull Visitable condition, @NotNull Visitable whenTrue, @NotNull Visitable whenFalse) {
        this.condition = condition;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    public Visitable getCondition() {
        return this.condition;
    }

    public Visitable getWhenTrue() {
        return this.whenTrue;
    }

    public Visitable getWhenFalse() {
        return this.whenFalse;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Conditional(" + this.condition + ", " + this.whenTrue + ", " + this.whenFalse + ")";
    }
}
