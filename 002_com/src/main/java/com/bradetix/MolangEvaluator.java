package com.bradetix;

public interface MolangEvaluator {

    default float evaluateFloat(EntityHolder<?> entity) {
        return ObjectValues.toFloat(evalSafe(entity));
    }

    default int evaluateInt(EntityHolder<?> entity) {
        return ObjectValues.toInt(evalSafe(entity));
    }

    default boolean evaluateBoolean(EntityHolder<?> entity) {
        return ObjectValues.toBoolean(evalSafe(entity));
    }

    Object evalUnsafe(EntityHolder<?> entity);

    /**
     * Any Throwable, including Errors, is logged at debug level and becomes null. The typed
     * getters then convert that null.
     */
    default Object evalSafe(EntityHolder<?> entity) {
        try {
            return evalUnsafe(entity);
        } catch (Throwable e) {
            BradeTix.LOGGER.debug("Failed to evaluate molang expression.", e);
            return null;
        }
    }
}
