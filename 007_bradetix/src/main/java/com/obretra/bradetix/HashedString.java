/*
 * Wraps a non-null string together with the integer id BoneIdMapper assigns to it, plus an
 * optional resource location that can be set after construction. Expression visitors dispatch on
 * it through accept.
 */
package com.obretra.bradetix;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HashedString implements Visitable {

    private final String text;

    private final int hash;

    /**
     * Not final, and null until setLocation is called.
     */
    private ResourceLocation location;

    public HashedString(@NotNull String str) {
        // A null argument throws NullPointerException with the message "value".
        this.text = Objects.requireNonNull(str, "value");
        // The id is computed once here and never refreshed.
        this.hash = BoneIdMapper.getId(str);
    }

    @NotNull
    public String getText() {
        return this.text;
    }

    public int getHash() {
        return this.hash;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> expressionVisitor) {
        return expressionVisitor.visit(this);
    }

    @Override
    public String toString() {
        return this.text;
    }

    @Nullable
    public ResourceLocation getLocation() {
        return this.location;
    }

    public void setLocation(@Nullable ResourceLocation location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Against a plain String the texts are compared; against another HashedString only the
        // mapped ids are compared, not the texts.
        if (obj instanceof String str) {
            return this.text.equals(str);
        }
        if (obj instanceof HashedString hashedString) {
            return this.hash == hashedString.hash;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the text rather than the mapped id.
        return this.text.hashCode();
    }
}
