/*
 * After class_312.method_1601 finishes, records mouse button presses and releases from the client
 * window in KeyStateTracker.mouseButtons, following the same rules as the keyboard tracking.
 * Nothing is recorded while BradeTix is unavailable or ClientState is not ready.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.ClientState;
import com.obretra.bradetix.KeyStateTracker;
import com.obretra.bradetix.BradeTix;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseHandlerMixin {

    @Inject(
            method = "method_1601(JIII)V",
            at = @At("TAIL")
    )
    private void onMouseButton(long window, int button, int action, int modifiers, CallbackInfo info) {
        if (window == class_310.method_1551().method_22683().method_4490()) {
            if (!BradeTix.isAvailable()) {
                return;
            }
            if (!ClientState.isReady()) {
                return;
            }
            // Only buttons 0 to 7 are stored, e.g. button 1 sets mouseButtons[1]; action 1 marks
            // pressed, 0 released, and other action values change nothing.
            if (0 <= button && button <= 7) {
                if (action == 1) {
                    KeyStateTracker.mouseButtons[button] = true;
                } else if (action == 0) {
                    KeyStateTracker.mouseButtons[button] = false;
                }
            }
        }
    }
}
