package com.bradetix;

import com.obretra.bradetix.ValueConverter;

/**
 * Evaluates an expression against an entity holder. Implementers supply evalUnsafe, and the typed
 * defaults go through evalSafe. Any Throwable is logged at debug level and becomes null, which the
 * ValueConverter methods then convert.
 */
public interface MolangEvaluator {

    default float evaluateFloat(EntityHolder<?> entity) {
        return ValueConverter.asFloat(evalSafe(entity));
    }

    default int evaluateInt(EntityHolder<?> entity) {
        return ValueConverter.asInt(evalSafe(entity));
    }

    default boolean evaluateBoolean(EntityHolder<?> entity) {
        return ValueConverter.asBoolean(evalSafe(entity));
    }

    Object evalUnsafe(EntityHolder<?> entity);

    default Object evalSafe(EntityHolder<?> entity) {
        try {
            return evalUnsafe(entity);
        } catch (Throwable e) {
            BradeTix.LOGGER.debug("Failed to evaluate molang expression.", e);
            return null;
        }
    }
}
