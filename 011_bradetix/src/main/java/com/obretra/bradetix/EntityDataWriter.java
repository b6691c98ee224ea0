package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Target that can also store a value into the given evaluation context.
 */
public interface EntityDataWriter
extends Target {
    public void setData(@NotNull EvalContext<?> context, Object value);
}
