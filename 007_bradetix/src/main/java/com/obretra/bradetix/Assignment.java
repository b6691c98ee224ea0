package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * target = value. The target is a variable setter or a member of a runtime value.
 */
public final class Assignment implements Visitable {
    private final Visitable target;
    private final Visitable value;

    public Assignment(@NotNull Visitable target, @NotNull Visitable value) {
        this.target = target;
        this.value = value;
    }

    public Visitable getTarget() {
        return this.target;
    }

    public Visitable getValue() {
        return this.value;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Assign(" + this.target + ", " + this.value + ")";
    }
}
