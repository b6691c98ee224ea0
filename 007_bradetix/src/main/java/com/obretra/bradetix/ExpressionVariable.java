package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A value an expression reads by name, computed from the context on each read.
 */
public interface ExpressionVariable {
    @Nullable
    Object getValue(@NotNull EntityContext<?> entityContext);
}
