/*
 * Draws the item in a humanoid render state's head slot, attached to the head pose. render applies
 * the head rotation inside a push/pop pair, so the change never leaks to later layers, and skips
 * drawing when there is no head rotation. renderHeadItem then scales and lifts the item and
 * submits it to the queue with the state's light and outline values.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class HeadItemLayer implements LayerRenderer<HumanoidRenderState, HeadPose> {
    public HeadItemLayer(EntityRendererProvider.Context ctx) {
    }

    @Override
    public void render(SubmitNodeCollector queue, PoseStack poseStack, EntityRenderContext<?> ctx, HumanoidRenderState state, HeadPose context) {
        if (context.head != null) {
            poseStack.pushPose();
            poseStack.mulPose(context.head);
            this.renderHeadItem(queue, poseStack, state, state.headItem);
            poseStack.popPose();
        }
    }

    private void renderHeadItem(SubmitNodeCollector queue, PoseStack pose, HumanoidRenderState state, ItemStackRenderState item) {
        // Scale comes before translate, so the 0.25 lift is in scaled units: 0.25 × 0.625 =
        // 0.15625 in the head's own space.
        pose.scale(0.625F, 0.625F, 0.625F);
        pose.translate(0.0F, 0.25F, 0.0F);
        item.submit(pose, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
    }
}
