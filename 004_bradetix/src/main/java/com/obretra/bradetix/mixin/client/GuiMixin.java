/*
 * Injects at the start of the targeted GUI method. Whenever BradeTix is available, it draws three
 * overlays before any vanilla drawing in that method: the hotbar, the HUD overlay and the
 * animation overlay, in that order.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.AnimationStateHelper;
import com.obretra.bradetix.HotbarRenderer;
import com.obretra.bradetix.HudOverlayRenderer;
import com.obretra.bradetix.BradeTix;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class GuiMixin {

    @Inject(
            method = {"method_55803(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V"},
            at = {@At("HEAD")}
    )
    private void renderHudOverlays(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo info) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // The cast through Object hands the helpers the actual target instance.
        class_329 gui = (class_329) (Object) this;
        // Each of the three renderers gets the partial tick from method_60637(true), queried
        // separately for each call. Only the hotbar also receives the graphics context's width and
        // height, from method_51421 and method_51443.
        HotbarRenderer.renderHotbar(gui, guiGraphics, deltaTracker.method_60637(true), guiGraphics.method_51421(), guiGraphics.method_51443());
        HudOverlayRenderer.renderOverlay(gui, guiGraphics, deltaTracker.method_60637(true));
        AnimationStateHelper.renderAnimationOverlay(gui, guiGraphics, deltaTracker.method_60637(true));
    }
}
