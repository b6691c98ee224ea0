/*
 * Input checks for key bindings, and for whether the game itself rather than a menu or overlay has
 * the player's input.
 */
package com.obretra.bradetix;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyBindingHelper {
    public static boolean isKeyActive(InputEvent.Key key, KeyMapping mapping) {
        // Key or scan code must match, and the binding's modifier must equal the one held now.
        return mapping.matches(key.getKey(), key.getScanCode()) && mapping.getKeyModifier().equals(KeyModifier.getActiveModifier());
    }

    public static boolean isGameFocused() {
        Minecraft instance = Minecraft.getInstance();
        if (instance.getOverlay() != null) {
            return false;
        }
        if (instance.screen != null) {
            return false;
        }
        if (!instance.mouseHandler.isMouseGrabbed()) {
            return false;
        }
        return instance.isWindowActive();
    }
}
