/*
 * Implementations supply only evalUnsafe. The default methods wrap it so that any Throwable is
 * logged at debug level and turned into null, and the typed variants pass that result through
 * ValueConverter.
 */
package com.obretra.bradetix;

public interface MolangExpression {
    default float evaluateFloat(ActionTarget<?> target) {
        return ValueConverter.asFloat(evaluate(target));
    }
    
    default int evaluateInt(ActionTarget<?> target) {
        return ValueConverter.asInt(evaluate(target));
    }
    
    default boolean evaluateBoolean(ActionTarget<?> target) {
        return ValueConverter.asBoolean(evaluate(target));
    }

    Object evalUnsafe(ActionTarget<?> actionTarget);

    /**
     * Failures are never thrown to callers; they show up only as a null result and a debug log
     * entry.
     */
    default Object evaluate(ActionTarget<?> actionTarget) {
        try {
            return evalUnsafe(actionTarget);
        } catch (Throwable th) {
            BradeTix.LOGGER.debug("Failed to evaluate molang expression.", th);
            return null;
        }
    }
}
