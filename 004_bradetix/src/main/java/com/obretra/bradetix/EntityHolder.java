/*
 * Exposes an entity's CapabilityContainer animation state, which may be null.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

public interface EntityHolder extends AnimationStateHolder {
    @Nullable
    CapabilityContainer getAnimationState();
}
