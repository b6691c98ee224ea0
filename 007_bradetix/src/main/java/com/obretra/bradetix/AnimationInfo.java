package com.obretra.bradetix;

/**
 * A parsed expression, ready to run on a context. The typed and safe forms are 004's (its
 * MolangExpression, the same interface).
 */
public interface AnimationInfo {
    default float evaluateFloat(EntityVariable<?> target) {
        return ValueConverter.asFloat(evaluate(target));
    }

    default int evaluateInt(EntityVariable<?> target) {
        return ValueConverter.asInt(evaluate(target));
    }

    default boolean evaluateBoolean(EntityVariable<?> target) {
        return ValueConverter.asBoolean(evaluate(target));
    }

    Object evalUnsafe(EntityVariable<?> variable);

    default Object evaluate(EntityVariable<?> actionTarget) {
        // Catches every Throwable, Errors included, and logs only at debug level. Failures yield
        // null, which the typed helpers above pass to ValueConverter.
        try {
            return evalUnsafe(actionTarget);
        } catch (Throwable th) {
            BradeTix.LOGGER.debug("Failed to evaluate molang expression.", th);
            return null;
        }
    }
}
