/*
 * Contract for exposing a non-null ModelInfo2 state and toggling visibility.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ModelStateHolder {
    @NotNull
    ModelInfo2 getState();

    void setVisible(boolean visible);
}
