/*
 * After class_309.method_1466 finishes, records key presses and releases from the client's own
 * window into KeyStateTracker.keys, a shared array other code can poll. Events are ignored while
 * BradeTix is unavailable or ClientState is not ready.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.ClientState;
import com.obretra.bradetix.KeyStateTracker;
import com.obretra.bradetix.BradeTix;

import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardHandlerMixin {

    @Inject(
            method = "method_1466(JIIII)V",
            at = @At("TAIL")
    )
    private void onKey(long window, int key, int scancode, int action, int modifiers, CallbackInfo info) {
        // Events from other windows are dropped by comparing the handle with
        // method_1551().method_22683().method_4490().
        if (window == class_310.method_1551().method_22683().method_4490()) {
            if (!BradeTix.isAvailable()) {
                return;
            }
            if (!ClientState.isReady()) {
                return;
            }
            // Only codes 32 to 348 are stored, e.g. key 65 sets keys[65]. Action 1 marks pressed,
            // action 0 released, and any other action value leaves the entry unchanged.
            if (32 <= key && key <= 348) {
                if (action == 1) {
                    KeyStateTracker.keys[key] = true;
                } else if (action == 0) {
                    KeyStateTracker.keys[key] = false;
                }
            }
        }
    }
}
