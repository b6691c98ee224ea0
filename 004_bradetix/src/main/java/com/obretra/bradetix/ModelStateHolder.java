package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ModelStateHolder {
    /**
     * Implementations must not return null, per the annotation.
     */
    @NotNull AnimationContainer getModelInfo();

    void setEnabled(boolean enabled);
}
