/*
 * Wraps a non-null ValueResolver as a ValueVisitor node. toString, equals and hashCode all
 * delegate to the target, so wrappers of equal targets can stand in for each other as map keys.
 */
package com.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class WrappedTarget implements ValueVisitor {

    private final ValueResolver target;

    public WrappedTarget(final ValueResolver target) {
        this.target = Objects.requireNonNull(target, "target");
    }

    public ValueResolver getTarget() {
        return target;
    }

    @Override
    public <R> R apply(@NotNull final Visitor<R> visitor) {
        // Double dispatch: the visitor's visit method for this type decides the result.
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return this.target.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a plain WrappedTarget.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WrappedTarget that = (WrappedTarget) o;
        return this.target.equals(that.target);
    }

    @Override
    public int hashCode() {
        return this.target.hashCode();
    }
}
