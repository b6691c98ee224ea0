package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

/**
 * A living-entity renderer that can submit an entity the way the base entity renderer does (its
 * name tag and shadow), skipping the living renderer's own model (LivingRendererMixin adds it).
 */
public interface RenderSubmittable {
    void superSubmit(EntityRenderState entityRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState);
}
