package com.obretra.bradetix;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The context an expression is evaluated in: the entity (usually an EntityHolder) and the
 * evaluation of the parsed nodes on it.
 */
public interface EntityContext<TEntity> {
    TEntity getEntity();

    default TEntity getTarget() {
        return getEntity();
    }

    default TEntity getHolder() {
        return getEntity();
    }

    default TEntity get() {
        return getEntity();
    }

    default TEntity getValue() {
        return getEntity();
    }

    @Nullable
    Object resolve(Visitable visitable);

    /**
     * Runs the statements in order. With returnOnly set, only a return statement gives a value;
     * otherwise the last statement's value is the result unless a return came first.
     */
    @Nullable
    Object resolve(List<Visitable> visitables, boolean returnOnly);
}
