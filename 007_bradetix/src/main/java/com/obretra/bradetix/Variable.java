package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * A member read from a value known only when the expression runs, such as args.name: the value
 * is a PropertyProvider, an IndexedStore or a Vector3Access (keyed by BoneIdMapper id).
 */
public final class Variable implements Visitable {
    private final Visitable object;
    private final String name;

    public Variable(@NotNull Visitable object, @NotNull String name) {
        this.object = object;
        this.name = name;
    }

    public Visitable getObject() {
        return this.object;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Access(" + this.object + ", " + this.name + ")";
    }
}
