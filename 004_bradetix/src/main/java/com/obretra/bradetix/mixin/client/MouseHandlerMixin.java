/*
 * Records mouse button presses and releases from the game's window into FeatureFlags.pendingFlags,
 * indexed by button number. It runs after the vanilla handler, and only while BradeTix is
 * available and KeyBindingGate is enabled.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.FeatureFlags;
import com.obretra.bradetix.KeyBindingGate;
import com.obretra.bradetix.BradeTix;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseHandlerMixin {

    @Inject(method = {"method_1601(JIII)V"}, at = {@At("TAIL")})
    private void onMouseButton(long window, int button, int action, int mods, CallbackInfo info) {
        // Events from any window other than the main window are ignored.
        if (window == class_310.method_1551().method_22683().method_4490()) {
            if (!BradeTix.isAvailable()) {
                return;
            }
            if (!KeyBindingGate.isEnabled()) {
                return;
            }
            // Buttons 0..7 are kept, so pendingFlags needs at least 8 entries. Example: button 1
            // with action 1 sets pendingFlags[1] true, action 0 clears it, and other actions or
            // buttons leave the array unchanged.
            if (0 <= button && button <= 7) {
                if (action == 1) {
                    FeatureFlags.pendingFlags[button] = true;
                } else if (action == 0) {
                    FeatureFlags.pendingFlags[button] = false;
                }
            }
        }
    }
}
