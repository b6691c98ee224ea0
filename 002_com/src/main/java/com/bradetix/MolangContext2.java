package com.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MolangContext2<TEntity> {
    TEntity getEntity();

    @Nullable
    Object evaluateRaw(@NotNull ParsedEntry entry);

    @Nullable
    Object evaluateRawList(@NotNull Iterable<ParsedEntry> entries, boolean order);

    @Nullable
    default Object evaluate(@NotNull ParsedEntry entry) {
        try {
            return this.evaluateRaw(entry);
        } catch (Exception e) {
            BradeTix.LOGGER.debug("Failed to evaluate molang expression.", e);
            return null;
        }
    }

    @Nullable
    default Object evaluateList(@NotNull Iterable<ParsedEntry> entry, boolean order) {
        try {
            return this.evaluateRawList(entry, order);
        } catch (Exception e) {
            BradeTix.LOGGER.debug("Failed to evaluate molang expression.", e);
            return null;
        }
    }
}
