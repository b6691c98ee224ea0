/*
 * Wraps a non-null ExpressionVariable as a visitable expression node and hands its string form,
 * equality and hashing to the wrapped variable.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TargetWrapper implements Visitable {
    private final ExpressionVariable target;

    public TargetWrapper(ExpressionVariable target) {
        // Rejecting null here lets toString, equals and hashCode dereference target without
        // further checks.
        Objects.requireNonNull(target, "target");
        this.target = target;
    }

    public ExpressionVariable getTarget() {
        return target;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return target.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && getClass() == other.getClass()) {
            TargetWrapper that = (TargetWrapper) other;
            return target.equals(that.target);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }
}
