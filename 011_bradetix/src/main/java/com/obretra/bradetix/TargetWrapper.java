/*
 * Wraps a non-null EntityDataWriter as a ResultVisitor node. It sends visitors to visitTarget and
 * hands its string form, equality and hashing to the wrapped target.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TargetWrapper implements ResultVisitor {
    private final EntityDataWriter target;

    public TargetWrapper(EntityDataWriter target) {
        // Rejecting null here lets equals, hashCode and toString use target without checks.
        Objects.requireNonNull(target, "target");
        this.target = target;
    }

    public EntityDataWriter getTarget() {
        return target;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visitTarget(this);
    }

    @Override
    public String toString() {
        return target.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because equals compares getClass, a subclass instance never equals a plain
        // TargetWrapper.
        if (o == null || getClass() != o.getClass()) return false;

        TargetWrapper that = (TargetWrapper) o;

        return target.equals(that.target);
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }

}
