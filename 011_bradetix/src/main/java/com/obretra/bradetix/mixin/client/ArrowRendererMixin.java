/*
 * Replaces vanilla arrow drawing with the mod's renderer for arrows whose capability is marked
 * handled and reports that it should render. The hook runs at the head of ArrowRenderer.render and
 * cancels it after drawing, so the vanilla model is not drawn as well. In every other case render
 * continues unchanged.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.ArrowCapabilities;
import com.obretra.bradetix.ArrowDataAccess;
import com.obretra.bradetix.ClientConfig;
import com.obretra.bradetix.ModelArrow;
import com.obretra.bradetix.RendererRegistrar;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ArrowRenderer.class)
public class ArrowRendererMixin {
    @Inject(at = @At("HEAD"), method = "render(Lnet/minecraft/world/entity/projectile/AbstractArrow;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", cancellable = true)
    public void onRender(AbstractArrow arrow, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo callbackInfo) {
        // With the client setting off, vanilla rendering always runs.
        if (!ClientConfig.enabled.get()) {
            return;
        }

        if (arrow instanceof ArrowDataAccess) {
            // An arrow without the capability makes ifPresent do nothing, so vanilla drawing goes
            // ahead.
            arrow.getCapability(ArrowCapabilities.CAPABILITY).ifPresent(capability -> {
                // The cast requires the capability value to be a ModelArrow.
                ModelArrow modelArrow = (ModelArrow) capability;
                if (modelArrow.isHandled() && modelArrow.shouldRender()) {
                    RendererRegistrar.getArmorRenderer().renderArrow(arrow, yaw, partialTicks, poseStack, bufferSource, packedLight);
                    // The cancel follows the custom draw, so vanilla rendering is skipped only
                    // when a replacement was drawn.
                    callbackInfo.cancel();
                }
            });
        }
    }
}
