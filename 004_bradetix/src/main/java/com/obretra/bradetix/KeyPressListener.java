package com.obretra.bradetix;

import net.minecraft.class_304;

/**
 * Only presses are forwarded; releases (status false) are ignored.
 */
public interface KeyPressListener extends KeyBindingListener {
    @Override // com.obretra.bradetix.KeyBindingListener
    default void handle(class_304 binding, boolean status) {
        if (status) {
            handleKeyDown(binding);
        }
    }

    void handleKeyDown(class_304 keyBinding);
}
