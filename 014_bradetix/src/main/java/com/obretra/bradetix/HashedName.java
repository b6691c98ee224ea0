/*
 * Wraps a name string together with an id that BoneIdMapper computes once at construction, and
 * acts as a leaf node in expression visiting. It can also carry an optional ResourceLocation set
 * after construction. Equality with another HashedName compares ids, while equality with a String
 * compares text.
 */
package com.obretra.bradetix;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HashedName implements Visitable {
    private final String value;
    /**
     * Id for value from BoneIdMapper, fixed for the object's life.
     */
    private final int hash;
    /**
     * The only mutable field; equals and hashCode ignore it.
     */
    private ResourceLocation location;

    public HashedName(@NotNull String value) {
        // A null value fails at once with a NullPointerException whose message is "value".
        this.value = Objects.requireNonNull(value, "value");
        this.hash = BoneIdMapper.getId(value);
    }

    @NotNull
    public String getValue() {
        return this.value;
    }

    public int getHash() {
        return this.hash;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return this.value;
    }

    @Nullable
    public ResourceLocation getLocation() {
        return this.location;
    }

    public void setLocation(@Nullable ResourceLocation location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else {
            // A String is equal when its text matches. Another HashedName is equal when its
            // BoneIdMapper id matches, whatever its text.
            if (other instanceof String str) {
                return this.value.equals(str);
            } else if (other instanceof HashedName name) {
                return this.hash == name.hash;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
}
