/*
 * Callback that receives a class_304 key mapping and its pressed state.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;

public interface KeyHandler {
    void handle(class_304 keyMapping, boolean pressed);
}
