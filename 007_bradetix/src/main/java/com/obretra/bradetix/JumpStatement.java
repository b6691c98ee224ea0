/*
 * Immutable visitable node holding a BREAK or CONTINUE kind; accept dispatches to the visitor's
 * visit overload for this class.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class JumpStatement implements Visitable {

    private final JumpType operation;

    public JumpStatement(@NotNull JumpType operation) {
        // A null kind throws NullPointerException here, so getOperation never returns null.
        this.operation = Objects.requireNonNull(operation, "op");
    }

    @NotNull
    public JumpType getOperation() {
        return this.operation;
    }

    @Override // com.obretra.bradetix.Visitable
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    public enum JumpType {
        BREAK,
        CONTINUE
    }
}
