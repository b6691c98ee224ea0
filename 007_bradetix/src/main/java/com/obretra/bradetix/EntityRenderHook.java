/*
 * A single callback that takes a living entity, two floats, a pose stack, a buffer source and
 * packed light.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public interface EntityRenderHook {
    void invokeRender(LivingEntity entity, float moveR, float limbSwingAmount, PoseStack poseStack, MultiBufferSource buffer, int packedLight);
}
