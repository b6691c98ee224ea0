package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * A name resolved to a variable that can be read and assigned.
 */
public final class VariableSetterValue implements Visitable {
    private final VariableSetter setter;

    public VariableSetterValue(@NotNull VariableSetter setter) {
        this.setter = setter;
    }

    public VariableSetter getSetter() {
        return this.setter;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }
}
