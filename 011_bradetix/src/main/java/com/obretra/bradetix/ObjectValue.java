/*
 * Wraps a required expression variable as a visitable node, so visitors reach it through accept.
 * Its string form, equality and hash all come from the wrapped variable, so two wrappers of equal
 * variables behave as the same map key.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ObjectValue implements Visitable {
    private final ExpressionVariable target;

    public ObjectValue(ExpressionVariable target) {
        this.target = Objects.requireNonNull(target, "target");
    }

    public ExpressionVariable getTarget() {
        return this.target;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitable) {
        return visitable.visit(this);
    }

    @Override
    public String toString() {
        return this.target.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && getClass() == object.getClass()) {
            ObjectValue objectValue = (ObjectValue) object;
            return this.target.equals(objectValue.target);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.target.hashCode();
    }
}
