package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * A variable (ExpressionVariable) that can also store a value into the given evaluation context.
 */
public interface EntityDataWriter
extends ExpressionVariable {
    public void setData(@NotNull EntityContext<?> context, Object value);
}
