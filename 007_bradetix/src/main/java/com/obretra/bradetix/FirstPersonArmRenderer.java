/*
 * Draws one of the local player's arms in first person from the player's model data. One
 * ArmRenderState is kept and rebuilt only when the player instance changes, then updated on every
 * call. A PlayerAnimateEvent is posted so listeners can cancel drawing or supply another texture
 * before the arm mesh goes into a translucent buffer.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.neoforge.common.NeoForge;

public class FirstPersonArmRenderer {
    private ArmRenderState renderState = null;

    public void render(LocalPlayer localPlayer, AttachmentSet modelData, PlayerVariableData playerVariableData, HumanoidArm humanoidArm, PoseStack poseStack, MultiBufferSource multiBufferSource, int i, float f) {
        // A different LocalPlayer instance replaces the cached state instead of reusing it.
        if (this.renderState == null || this.renderState.getPlayer() != localPlayer) {
            this.renderState = new ArmRenderState(localPlayer, playerVariableData);
        }
        this.renderState.update();
        // Each early return (no model, no attachment set, cancelled event) happens before
        // pushPose, so the pose stack is left untouched.
        if (this.renderState.updateModel(f) == null) {
            return;
        }
        AttachmentSet attachmentSet = this.renderState.getAttachmentSet();
        if (attachmentSet == null) {
            return;
        }
        PlayerAnimateEvent playerAnimateEvent = new PlayerAnimateEvent(localPlayer, playerVariableData, playerVariableData.getModelName());
        if (NeoForge.EVENT_BUS.post(playerAnimateEvent).isCanceled()) {
            return;
        }
        ResourceLocation texture = playerAnimateEvent.getTexture() == null ? playerVariableData.getTexture() : playerAnimateEvent.getTexture();
        VertexConsumer vertexConsumerBuffer = multiBufferSource.getBuffer(EntityTranslucentRenderType.get(texture));
        // When a listener supplies a texture, index 0 is used instead of the player's texture
        // index.
        int i2 = playerAnimateEvent.getTexture() == null ? playerVariableData.getTextureIndex() : 0;
        // Arm selector for the vertex renderer: 1 for the left arm, 2 for the right.
        int i3 = humanoidArm == HumanoidArm.LEFT ? 1 : 2;
        // Push and pop keep the translation and flip local to this arm.
        poseStack.pushPose();
        // The arm shifts a quarter unit sideways, mirrored per side, and up 1.8; the scale below
        // then flips the X and Y axes.
        if (humanoidArm == HumanoidArm.LEFT) {
            poseStack.translate(0.25d, 1.8d, 0.0d);
        } else {
            poseStack.translate(-0.25d, 1.8d, 0.0d);
        }
        poseStack.scale(-1.0f, -1.0f, 1.0f);
        ModelVertexRenderer.render(vertexConsumerBuffer, poseStack.last(), attachmentSet.getVertexData(), attachmentSet.getIndexData(), attachmentSet.getBoneData(), i2, i3, i, OverlayTexture.NO_OVERLAY, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.popPose();
    }
}
