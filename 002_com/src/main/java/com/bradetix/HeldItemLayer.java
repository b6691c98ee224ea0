/*
 * Draws held items at the hand matrices carried in HeadPose, one copy of a hand's item for each
 * matrix in that hand's list. The left arm's stack goes with the left matrices and the left item
 * state, and the right arm's with the right ones. The ItemStack only decides whether anything is
 * drawn; the geometry comes from the precomputed ItemStackRenderState.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/**
 * Renders the items held in each hand at the model's hand matrices.
 */
public class HeldItemLayer implements LayerRenderer<HumanoidRenderState, HeadPose> {
	@Override
	public void render(
		SubmitNodeCollector poseStack, PoseStack i, EntityRenderContext<?> bufferSource, HumanoidRenderState entity, HeadPose light
	) {
        ItemStack mainStack = entity.getUseItemStackForArm(HumanoidArm.LEFT);
        ItemStack offStack = entity.getUseItemStackForArm(HumanoidArm.RIGHT);
        // Returning early when both arms are empty avoids walking either matrix list.
        if (mainStack.isEmpty() && offStack.isEmpty()) {
            return;
        }

        // A null or empty list skips the right hand, and a list of several matrices draws the item
        // several times.
        if (light.rightHand != null && !light.rightHand.isEmpty()) {
            for (Matrix4f matrix4f : light.rightHand) {
                renderItemInHand(entity,entity.rightHandItemState, offStack, HumanoidArm.RIGHT, i,matrix4f, poseStack);
            }
        }

        if (light.leftHand != null && !light.leftHand.isEmpty()) {
            for (Matrix4f matrix4f : light.leftHand) {
                renderItemInHand(entity,entity.leftHandItemState, mainStack, HumanoidArm.LEFT, i,matrix4f, poseStack);
            }
        }
    }

    protected void renderItemInHand(HumanoidRenderState livingEntity, ItemStackRenderState itemStack, ItemStack itemStack1, HumanoidArm arm, PoseStack poseStack, Matrix4f matrix4f, SubmitNodeCollector poseStack1) {
        if (!itemStack1.isEmpty()) {
            poseStack.pushPose();
            poseStack.mulPose(matrix4f);
            // The item moves 0.0625 down and 0.1 back in the hand's frame, then tilts -90 degrees
            // about X around that shifted origin.
            poseStack.translate(0, -0.0625, (-0.1));
            poseStack.mulPose(Axis.XP.rotationDegrees(-90));
            itemStack.submit(poseStack, poseStack1, livingEntity.lightCoords, OverlayTexture.NO_OVERLAY, livingEntity.outlineColor);
            poseStack.popPose();
        }
    }

}
