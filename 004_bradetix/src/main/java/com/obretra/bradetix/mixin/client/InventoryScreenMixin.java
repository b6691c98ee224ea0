/*
 * Brackets the targeted static entity-drawing method with a flag in EntityPreviewRenderer. The
 * flag is set true at the method's head and false at its tail, so code reached while the entity is
 * drawn can tell it is an inventory preview.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.EntityPreviewRenderer;
import com.obretra.bradetix.BradeTix;

import net.minecraft.class_1309;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public class InventoryScreenMixin {

    @Inject(at = {@At("HEAD")}, method = {"method_48472(Lnet/minecraft/class_332;FFFLorg/joml/Vector3f;Lorg/joml/Quaternionf;Lorg/joml/Quaternionf;Lnet/minecraft/class_1309;)V"})
    private static void onBeginDrawEntity(class_332 guiGraphics, float x, float y, float scale, Vector3f translation, Quaternionf rotation, Quaternionf cameraOrientation, class_1309 entity, CallbackInfo info) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // Only the TAIL hook clears this flag, and it checks availability the same way. Both hooks
        // must therefore see the same availability for the flag to be reset after the draw.
        EntityPreviewRenderer.setInventoryPreview(true);
    }

    /**
     * Runs after the entity has been drawn, restoring the flag for entity renders outside this
     * method.
     */
    @Inject(at = {@At("TAIL")}, method = {"method_48472(Lnet/minecraft/class_332;FFFLorg/joml/Vector3f;Lorg/joml/Quaternionf;Lorg/joml/Quaternionf;Lnet/minecraft/class_1309;)V"})
    private static void onEndDrawEntity(class_332 guiGraphics, float x, float y, float scale, Vector3f translation, Quaternionf rotation, Quaternionf cameraOrientation, class_1309 entity, CallbackInfo info) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        EntityPreviewRenderer.setInventoryPreview(false);
    }
}
