/*
 * Calls LevelRenderHandler.render from inside class_761.method_22710 each time that method reaches
 * its third call to method_3251. None of the arguments captured by the hook are passed on, so the
 * handler receives no pose stack, camera or matrices from here. Nothing runs while BradeTix is
 * unavailable.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.LevelRenderHandler;
import com.obretra.bradetix.BradeTix;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererMixin {

    @Inject(
            method = "method_22710(Lnet/minecraft/class_4587;FJZLnet/minecraft/class_4184;Lnet/minecraft/class_757;Lnet/minecraft/class_765;Lorg/joml/Matrix4f;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_761;method_3251(Lnet/minecraft/class_1921;Lnet/minecraft/class_4587;DDDLorg/joml/Matrix4f;)V",
                    ordinal = 2,
                    shift = At.Shift.AFTER
            )
    )
    private void onRenderLevel(class_4587 poseStack, float partialTick, long nanoTime, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer, class_765 lightTexture, Matrix4f projectionMatrix, CallbackInfo info) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        LevelRenderHandler.render();
    }
}
