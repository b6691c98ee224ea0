/*
 * Context for evaluating expressions against an entity of type TEntity. Implementations supply raw
 * evaluation of one entry or a list. The default evaluate and evaluateList turn any Exception into
 * a debug log entry and a null result, so callers cannot tell a failure from a null value.
 */
package com.bradetix;

import com.obretra.bradetix.Visitable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MolangContext2<TEntity> {
    TEntity getEntity();

    @Nullable
    Object evaluateRaw(@NotNull Visitable entry);

    @Nullable
    Object evaluateRawList(@NotNull Iterable<Visitable> entries, boolean order);

    @Nullable
    default Object evaluate(@NotNull Visitable entry) {
        try {
            return this.evaluateRaw(entry);
        } catch (Exception e) {
            BradeTix.LOGGER.debug("Failed to evaluate molang expression.", e);
            return null;
        }
    }

    @Nullable
    default Object evaluateList(@NotNull Iterable<Visitable> entry, boolean order) {
        try {
            return this.evaluateRawList(entry, order);
        } catch (Exception e) {
            BradeTix.LOGGER.debug("Failed to evaluate molang expression.", e);
            return null;
        }
    }
}
