/*
 * An expression node holding a single non-null break or continue action, which it dispatches to
 * visitors through accept.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ControlFlowSignal
implements Visitable {
    private final FlowAction op;

    public ControlFlowSignal(@NotNull FlowAction flowAction) {
        // A null op is rejected here with a NullPointerException labelled "op", so getOp never
        // returns null.
        this.op = Objects.requireNonNull(flowAction, "op");
    }

    @NotNull
    public FlowAction getOp() {
        return this.op;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> expressionVisitor) {
        return expressionVisitor.visit(this);
    }

    public static enum FlowAction {
        BREAK,
        CONTINUE;

    }
}
