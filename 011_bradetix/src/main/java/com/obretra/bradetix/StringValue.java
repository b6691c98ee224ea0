/*
 * Immutable visitable node holding a non-null string, handed to the visitor's string overload
 * through accept. Equality and hash follow the text, so nodes with equal text are equal.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class StringValue implements Visitable {
    private final String value;

    public StringValue(@NotNull String str) {
        this.value = Objects.requireNonNull(str, "value");
    }

    @NotNull
    public String getValue() {
        return this.value;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitable) {
        return visitable.visit(this);
    }

    @Override
    public String toString() {
        // Puts the text in single quotes for debug output; for example, abc prints as
        // String('abc').
        return "String('" + this.value + "')";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            StringValue stringValue = (StringValue) object;
            return this.value.equals(stringValue.value);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
}
