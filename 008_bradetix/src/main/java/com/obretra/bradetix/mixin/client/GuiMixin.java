/*
 * Injects mod HUD drawing into class_329.method_1753 at two points: just before its call to
 * method_1765, and at the end of the method. The first point runs PreHudRenderer and then
 * HudRenderHandler. The tail runs PostHudRenderer, so that layer draws after everything the
 * vanilla method drew. Both hooks forward the two shadowed int fields and do nothing while
 * BradeTix is unavailable.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.HudRenderHandler;
import com.obretra.bradetix.PostHudRenderer;
import com.obretra.bradetix.PreHudRenderer;
import com.obretra.bradetix.BradeTix;

import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class GuiMixin {

    /**
     * Shadowed so the current values of field_2011 and field_2029 can be passed straight to the
     * three HUD renderers.
     */
    @Shadow
    private int field_2011;

    @Shadow
    private int field_2029;

    @Inject(
            method = "method_1753(Lnet/minecraft/class_332;F)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_329;method_1765(Lnet/minecraft/class_332;)V",
                    shift = At.Shift.BEFORE
            )
    )
    private void renderHudBefore(class_332 guiGraphics, float partialTick, CallbackInfo info) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        class_329 gui = (class_329) (Object) this;
        // PreHudRenderer runs first, so anything HudRenderHandler draws lands on top of its
        // output.
        PreHudRenderer.render(gui, guiGraphics, partialTick, this.field_2011, this.field_2029);
        HudRenderHandler.render(gui, guiGraphics, partialTick, this.field_2011, this.field_2029);
    }

    /**
     * TAIL places this hook before the method's final return, after every vanilla HUD element in
     * method_1753 has been drawn.
     */
    @Inject(
            method = "method_1753(Lnet/minecraft/class_332;F)V",
            at = @At("TAIL")
    )
    private void renderHudAfter(class_332 guiGraphics, float partialTick, CallbackInfo info) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        PostHudRenderer.render((class_329) (Object) this, guiGraphics, partialTick, this.field_2011, this.field_2029);
    }
}
