/*
 * Exposes a non-null AnimationContainer and a switch for the enabled state.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface FabricModelStateHolder {
    @NotNull AnimationContainer getModelInfo();

    void setEnabled(boolean enabled);
}
