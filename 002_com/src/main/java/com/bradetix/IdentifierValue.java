/*
 * Wraps an arbitrary named value as a visitable Molang value. The factory picks a specialised
 * wrapper by the value's runtime type and only falls back to this class for anything unmatched.
 * Identity here rests on the lower-cased name alone.
 */
package com.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class IdentifierValue implements ValueVisitor {

    private final String path;
    private final Object value;

    private IdentifierValue(@NotNull String name, Object value) {
        // Lower-casing makes "Speed" and "speed" the same identifier for equality and hashing.
        this.path = Objects.requireNonNull(name, "name").toLowerCase();
        this.value = value;
    }

    public static ValueVisitor of(String name, Object value) {
        // Checks run in this order and the first match wins. Every specialised branch drops the
        // name.
        if (value instanceof Number) {
            // An Integer 3 becomes the float constant 3.0f, so integer precision is lost for large
            // longs.
            return new FloatConstant(((Number) value).floatValue());
        } else if (value instanceof String) {
            return new StringValue(((String) value));
        } else if (value instanceof MolangFunction) {
            return new ArgumentsValue((MolangFunction) value);
        } else if (value instanceof DataSyncListener) {
            return new ComponentWrapper((DataSyncListener) value);
        } else if (value instanceof ValueResolver) {
            return new WrappedTarget((ValueResolver) value);
        }
        // Only values of no recognised type keep their name, e.g. a plain Object under "Foo" gets
        // path "foo".
        return new IdentifierValue(name, value);
    }

    @NotNull
    public String getPath() {
        return path;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public <R> R apply(@NotNull Visitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Identifier(" + path + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IdentifierValue that = (IdentifierValue) o;
        // The wrapped value is ignored, so two identifiers with the same path but different values
        // are equal.
        return path.equals(that.path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
