package com.bradetix;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyInputHelper {

    /**
     * A key press counts only if the mapping's own modifier is also active in the in-game context.
     * The same key with a different modifier does not match.
     */
    public static boolean matchesKey(final KeyEvent evt, final KeyMapping mapping) { // Check if event matches key
        return mapping.matches(evt) && mapping.getKeyModifier().isActive(KeyConflictContext.IN_GAME);
    }

    /**
     * True only when there is no loading overlay, no open screen, the mouse is grabbed and the
     * window has focus.
     */
    public static boolean isGameFocused() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getOverlay() != null) { // Check if Loading Screen
            return false;
        } else if (minecraft.screen != null) { // Check if GUI Screen opened
            return false;
        } else if (!minecraft.mouseHandler.isMouseGrabbed()) { // Check if Mouse wasn't grabbed
            return false;
        } else {
            return minecraft.isWindowActive(); // Check if Minecraft is the focused window
        }
    }
}
