/*
 * Evaluates parsed expressions for an entity, singly or as a list, with a stop flag passed
 * through. The safe variants wrap the two abstract methods, log any Exception at debug level and
 * return null, so a null result can mean either a null value or a failure.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MolangEvaluator<TEntity> {

    TEntity getEntity();

    @Nullable
    Object evaluate(@NotNull Expression molangExpr);

    @Nullable
    Object evaluateList(@NotNull Iterable<Expression> entries, boolean shouldStop);

    @Nullable
    default Object evaluateSafe(@NotNull Expression molangExpr) {
        try {
            return evaluate(molangExpr);
        } catch (Exception e) {
            // Only Exception subclasses are caught; Errors still propagate to the caller.
            BradeTix.LOGGER.debug("Failed to evaluate molang expression.", e);
            return null;
        }
    }

    @Nullable
    default Object evaluateListSafe(@NotNull Iterable<Expression> entries, boolean shouldStop) {
        try {
            return evaluateList(entries, shouldStop);
        } catch (Exception e) {
            BradeTix.LOGGER.debug("Failed to evaluate molang expression.", e);
            return null;
        }
    }
}
