/*
 * Helps key handlers decide whether a key event fits a mapping and whether the game, rather than a
 * screen or overlay, has input.
 */
package com.obretra.bradetix;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMappingUtil {

    public static boolean matchesKey(InputEvent.Key event, KeyMapping keyMapping) {

        if (keyMapping.matches(event.getKey(), event.getScanCode())) {
            KeyModifier activeModifier = KeyModifier.getActiveModifier();
            // Matching key codes are not enough: the mapping's modifier must equal the one
            // currently active.
            return keyMapping.getKeyModifier().equals(activeModifier);
        }

        return false;
    }

    public static boolean isGameInputActive() {
        Minecraft minecraft = Minecraft.getInstance();

        if (minecraft.getOverlay() != null) {
            return false;
        } else if (minecraft.screen != null) {
            return false;
        } else if (!minecraft.mouseHandler.isMouseGrabbed()) {
            return false;
        } else {
            // With no overlay, no screen and a grabbed mouse, the result depends on window focus.
            return minecraft.isWindowActive();
        }
    }
}
