/*
 * Brackets the static class_490.method_2486 with a flag in ModelRenderState2. The flag is set true
 * at the head and false at the tail, so code reached during that call can tell it is drawing for
 * that method. The flag is only touched while BradeTix is available.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.ModelRenderState2;
import com.obretra.bradetix.BradeTix;

import net.minecraft.class_1309;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public class InventoryScreenMixin {

    @Inject(
            at = {@At("HEAD")},
            method = {"method_2486(Lnet/minecraft/class_332;IIIFFLnet/minecraft/class_1309;)V"}
    )
    private static void onInventoryRenderHead(class_332 guiGraphics, int x, int y, int scale, float mouseX, float mouseY, class_1309 entity, CallbackInfo info) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        ModelRenderState2.setInventoryRender(true);
    }

    @Inject(
            at = {@At("TAIL")},
            method = {"method_2486(Lnet/minecraft/class_332;IIIFFLnet/minecraft/class_1309;)V"}
    )
    private static void onInventoryRenderTail(class_332 guiGraphics, int x, int y, int scale, float mouseX, float mouseY, class_1309 entity, CallbackInfo info) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // Pairs with the set in onInventoryRenderHead; any check of the flag between the two hooks
        // sees true.
        ModelRenderState2.setInventoryRender(false);
    }
}
