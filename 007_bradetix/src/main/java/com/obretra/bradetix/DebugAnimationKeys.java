/*
 * Listens for client key events and toggles tracking in the debug animation overlay. A key event
 * is ignored unless BradeTix reports itself available and the game has focus. A press of the debug
 * key then stops the current tracking, or, when nothing is tracked, calls isTargetingAnimated and
 * discards its result.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

@EventBusSubscriber(value = {Dist.CLIENT})
public class DebugAnimationKeys {

    // Bound with the ALT modifier in the in-game conflict context, so it only clashes with other
    // in-game bindings.
    public static final KeyMapping debugAnimationKey = new KeyMapping("key.yes_steve_model.debug_animation.desc", KeyConflictContext.IN_GAME, KeyModifier.ALT, InputConstants.Type.KEYSYM, 66, "key.category.yes_steve_model");

    @SubscribeEvent
    public static void handleKeyInput(InputEvent.Key keyInput) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        if (!KeyBindingHelper.isGameFocused()) {
            return;
        }
        if (keyInput.getAction() == 1 && KeyBindingHelper.isKeyActive(keyInput, debugAnimationKey)) {
            if (!DebugAnimationOverlay.hasTrackedAnimator()) {
                DebugAnimationOverlay.isTargetingAnimated();
            } else {
                DebugAnimationOverlay.stopTracking();
            }
        }
    }
}
