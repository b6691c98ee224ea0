/*
 * Mirrors key presses and releases from the game's own window into FeatureFlags.featureFlags,
 * indexed by key code. It runs after the vanilla handler has finished, and only while BradeTix is
 * available and KeyBindingGate is enabled.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.FeatureFlags;
import com.obretra.bradetix.KeyBindingGate;
import com.obretra.bradetix.BradeTix;

import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardHandlerMixin {

    @Inject(method = {"method_1466(JIIII)V"}, at = {@At("TAIL")})
    private void onKeyPress(long window, int key, int scancode, int action, int modifiers, CallbackInfo info) {
        // Events from other windows are ignored by comparing the event's handle with the main
        // window handle obtained from class_310.
        if (window == class_310.method_1551().method_22683().method_4490()) {
            if (!BradeTix.isAvailable()) {
                return;
            }
            if (!KeyBindingGate.isEnabled()) {
                return;
            }
            // The index is bounded to 32..348, so featureFlags needs at least 349 entries.
            // Example: key 65 with action 1 sets featureFlags[65] true and action 0 clears it. Any
            // other action leaves it unchanged, and a key such as -1 is ignored.
            if (32 <= key && key <= 348) {
                if (action == 1) {
                    FeatureFlags.featureFlags[key] = true;
                } else if (action == 0) {
                    FeatureFlags.featureFlags[key] = false;
                }
            }
        }
    }
}
