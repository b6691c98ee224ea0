/*
 * A button that always passes Button.DEFAULT_NARRATION, so callers give only the position, size,
 * message and press action.
 */
package com.obretra.bradetix;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A plain button with the default narration.
 */
public class SimpleButton extends Button {
    public SimpleButton(int x, int y, int width, int height, Component message, Button.OnPress onPress) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
    }
}
