/*
 * Mixin invoker that lets outside code call the living entity renderer's getWhiteOverlayProgress
 * for a given render state and get its float result.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntityRenderer.class)
public interface LivingRendererAccessor {

    @Invoker(value = "getWhiteOverlayProgress")
    float invokeGetWhiteOverlayProgress(LivingEntityRenderState livingEntityRenderState);
}
