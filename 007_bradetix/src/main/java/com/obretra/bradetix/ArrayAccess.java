/*
 * Expression-tree node for an indexed access, holding the array and index subexpressions; visitors
 * reach it through accept, which hands the node to the visitor's ArrayAccess overload.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * array[index].
 */
public final class ArrayAccess implements Visitable {
    private final Visitable array;
    private final Visitable index;

    public ArrayAccess(@NotNull Visitable array, @NotNull Visitable index) {
        this.array = array;
        this.index = index;
    }

    public Visitable getArray() {
        return this.array;
    }

    public Visitable getIndex() {
        return this.index;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        // Overload resolution on this type picks visit(ArrayAccess).
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        // Nested nodes print through their own toString.
        return "ArrayAccess(" + this.array + ", " + this.index + ")";
    }
}
