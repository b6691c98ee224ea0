package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ActionListener extends ActionCallback {
    /**
     * Receives the evaluation scope and an untyped argument object.
     */
    void handle(@NotNull EvalScope<?> evalScope, Object obj);
}
