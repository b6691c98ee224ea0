/*
 * Gives each living entity renderer a superSubmit method that runs only the base EntityRenderer
 * submit for a render state, bypassing the living renderer's own submit override. Other code
 * reaches it by casting a renderer to RenderSubmittable, so the entity can be drawn without the
 * living-specific submit steps.
 */
package com.obretra.bradetix.mixin.client;

import com.bradetix.RenderSubmittable;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingRendererMixin extends EntityRenderer implements RenderSubmittable {

    /**
     * Needed only so the mixin class compiles against EntityRenderer's constructor; it is not a
     * way to build renderers.
     */
    protected LivingRendererMixin(EntityRendererProvider.Context context) {
        super(context);
    }

    // Calls EntityRenderer's submit directly, skipping LivingEntityRenderer's override
    @Override
    @Unique
    public void superSubmit(EntityRenderState entityRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState) {
        // super resolves to EntityRenderer because the mixin declares that class as its
        // superclass, matching LivingEntityRenderer's real parent.
        super.submit(entityRenderState, poseStack, submitNodeCollector, cameraRenderState);
    }
}
