/*
 * Static factories for EntityHolder. of wraps any value, null included, in a ModelAccess. empty
 * wraps ParserKind.NULL_PROVIDER and returns the raw type.
 */
package com.bradetix;

import com.obretra.bradetix.EntityVariable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EntityHolder<TEntity> extends MolangContext2<TEntity>, EntityVariable<TEntity> {

    @NotNull
    static <TEntity> EntityHolder<TEntity> of(@Nullable TEntity entity) {
        return new ModelAccess<>(entity);
    }

    @NotNull
    static EntityHolder empty() {
        return of(ParserKind.NULL_PROVIDER);
    }
}
