package com.obretra.bradetix;

/**
 * A parsed expression, ready to run on a context.
 */
public interface AnimationInfo {
    Object evalUnsafe(EntityVariable<?> variable);
}
