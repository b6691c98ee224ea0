/*
 * Wraps a value as a Visitable expression node. The factory turns numbers, strings, expressions,
 * variable setters and expression variables into their own node types. Any other value is kept
 * together with a lowercased name.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class NamedValue implements Visitable {

    private final String name;
    private final Object value;

    private NamedValue(@NotNull String name, Object value) {
        Objects.requireNonNull(name, "name");
        this.name = name.toLowerCase();
        this.value = value;
    }

    /**
     * Only the fallback uses the name. The first matching type wins, and numbers are narrowed to
     * float, so a long of 16777217 becomes 16777216.
     */
    public static Visitable of(String name, Object value) {
        if (value instanceof Number number) {
            return new FloatValue(number.floatValue());
        } else if (value instanceof String string) {
            return new HashedString(string);
        } else if (value instanceof Expression expression) {
            return new ArgumentSetValue(expression);
        } else if (value instanceof VariableSetter variableSetter) {
            return new VariableSetterValue(variableSetter);
        } else if (value instanceof ExpressionVariable expressionVariable) {
            return new ExpressionVariableValue(expressionVariable);
        }
        return new NamedValue(name, value);
    }

    @NotNull
    public String getName() {
        return this.name;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Identifier(" + this.name + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NamedValue other = (NamedValue) obj;
        // Equality and hashCode use only the lowercased name, so two nodes with the same name but
        // different values are equal.
        return this.name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
