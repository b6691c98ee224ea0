/*
 * Key handler that forwards only presses (status true) to handleKeyDown and ignores releases.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;

public interface KeyPressListener extends KeyHandler {
    @Override // com.obretra.bradetix.KeyHandler
    default void handle(class_304 binding, boolean status) {
        if (status) {
            handleKeyDown(binding);
        }
    }

    void handleKeyDown(class_304 keyBinding);
}
