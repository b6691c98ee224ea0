/*
 * Wraps any value, null included, as an EntityContext; empty() wraps PropertyProvider.EMPTY, whose
 * lookups all return null.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EntityVariable<TEntity> extends EntityContext<TEntity> {
    @NotNull
    static <TEntity> EntityVariable<TEntity> of(@Nullable TEntity variable) {
        return new EntityVariableImpl<>(variable);
    }

    @NotNull
    static EntityVariable empty() {
        return EntityVariable.of(PropertyProvider.EMPTY);
    }
}
