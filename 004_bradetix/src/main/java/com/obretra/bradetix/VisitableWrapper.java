/*
 * Wraps a non-null VariableSetter so it can join ExpressionVisitor dispatch: accept passes this
 * wrapper to visitor.visit, while toString, equals and hashCode delegate to the target, making two
 * wrappers equal exactly when their targets are.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class VisitableWrapper implements Visitable {

    private final VariableSetter target;

    public VisitableWrapper(VariableSetter target) {
        // Rejecting null here lets toString, equals and hashCode use target without checks.
        Objects.requireNonNull(target, "target");
        this.target = target;
    }

    public VariableSetter getTarget() {
        return this.target;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return this.target.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            VisitableWrapper wrapper = (VisitableWrapper) other;
            return this.target.equals(wrapper.target);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.target.hashCode();
    }
}
