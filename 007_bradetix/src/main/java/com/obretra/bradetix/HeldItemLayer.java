/*
 * Draws a player's held items onto the custom model in third person, using the hand attachments
 * and layers in the render state's AttachmentSet. render does nothing without model data or when
 * both hands are empty. Otherwise it draws the main hand on the right and the off hand on the
 * left, each only when that side has attachments. renderHeldItem first lets renderArm try the
 * attachment path, then draws again for each extra layer, using a fixed transform wherever
 * ModelLayerChecker.hasLayer returns false. Gun compat hooks wrap the right-hand draw and also run
 * after the pose is popped.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class HeldItemLayer extends EntityModelRenderer2<PlayerRenderState> {
    /**
     * Vanilla renderer that does the actual item drawing; this layer only sets up the pose before
     * each call.
     */
    private final ItemInHandRenderer itemInHandRenderer;

    public HeldItemLayer(ItemInHandRenderer itemInHandRenderer) {
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void render(PoseStack pMatrixStack, MultiBufferSource bufferSource, int packedLight, PlayerRenderState renderState, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        LivingEntity entity = renderState.getEntity();
        AttachmentSet attachmentSet = renderState.getModelData();
        // Model data can be absent, and then nothing is drawn for either hand.
        if (attachmentSet == null) return;
        ItemStack offhandItem = entity.getOffhandItem();
        ItemStack mainHandItem = entity.getMainHandItem();
        if (!(offhandItem.isEmpty() && mainHandItem.isEmpty())) {
            // One push shared by both hands, popped before the gun compat renders, so those
            // receive the pose this layer was given.
            pMatrixStack.pushPose();
            boolean aiming = renderState.isAiming();
            if (!attachmentSet.rightAttachments().isEmpty()) {
                // onGunUse and resetGun bracket the right-hand draw; keep them paired if that draw
                // is moved.
                TaczCompat.onGunUse(entity, mainHandItem);
                this.renderHeldItem(attachmentSet, entity, mainHandItem, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, pMatrixStack, bufferSource, packedLight);
                // The buffer is ticked only while aiming with a non-empty hand and only if it
                // implements Tickable, so aiming with both hands full ticks it twice in one call.
                if (aiming && !mainHandItem.isEmpty() && bufferSource instanceof Tickable tickable) {
                    tickable.tick();
                }
                TaczCompat.resetGun(mainHandItem);
            }
            if (!attachmentSet.leftAttachments().isEmpty()) {
                // Off-hand guns recognised by SuperbWarfareCompat skip the plain item draw here
                // and are left to its renderGun below.
                if (!SuperbWarfareCompat.isGunStack(offhandItem)) {
                    this.renderHeldItem(attachmentSet, entity, offhandItem, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, pMatrixStack, bufferSource, packedLight);
                }
                if (aiming && !offhandItem.isEmpty() && bufferSource instanceof Tickable tickable) {
                    tickable.tick();
                }
            }
            pMatrixStack.popPose();
            // Both compat renderers get the off-hand stack, never the main-hand one, after the
            // hand pose is popped.
            TaczCompat.renderGun(offhandItem, attachmentSet, entity, pMatrixStack, packedLight, partialTick);
            SuperbWarfareCompat.renderGun(offhandItem, attachmentSet, entity, pMatrixStack, packedLight, partialTick);
        }
    }

    protected void renderHeldItem(AttachmentSet attachmentSet, LivingEntity entity, ItemStack itemStack, ItemDisplayContext itemFlag, HumanoidArm humanoidArm, PoseStack poseStack, MultiBufferSource renderTypeBuffer, int packedLight) {
        // An empty stack draws nothing, not even the per-layer copies.
        if (!itemStack.isEmpty()) {
            boolean isLeftHand = humanoidArm == HumanoidArm.LEFT;
            poseStack.pushPose();
            // When renderArm reports the side's attachments through ModelLayerChecker.hasLayer,
            // the fallback transform and draw are skipped.
            if (!this.renderArm(humanoidArm, poseStack, attachmentSet)) {
                // Fallback pose: shift 0.0625 down and 0.1 back, then rotate -90 degrees about X
                // before drawing.
                poseStack.translate(0.0D, -0.0625D, -0.1D);
                poseStack.mulPose(Axis.XP.rotationDegrees(-90));
                // Guns get an extra 0.1 shift on X and a 1.25 scale on every axis.
                if (SuperbWarfareCompat.isGunStack(itemStack)) {
                    poseStack.translate(0.1D, 0.0D, 0.0D);
                    poseStack.scale(1.25F, 1.25F, 1.25F);
                }
                this.itemInHandRenderer.renderItem(entity, itemStack, itemFlag, isLeftHand, poseStack, renderTypeBuffer, packedLight);
            }
            poseStack.popPose();
            (isLeftHand ? attachmentSet.leftLayers() : attachmentSet.rightLayers()).forEach(layer -> {
                poseStack.pushPose();
                if (!ModelLayerChecker.hasLayer(poseStack, layer)) {
                    poseStack.translate(0.0D, -0.0625D, -0.1D);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90));
                    if (SuperbWarfareCompat.isGunStack(itemStack)) {
                        poseStack.scale(1.25F, 1.25F, 1.25F);
                    }
                    this.itemInHandRenderer.renderItem(entity, itemStack, itemFlag, isLeftHand, poseStack, renderTypeBuffer, packedLight);
                }
                poseStack.popPose();
            });
        }
    }

    /**
     * The caller's push and pop surround this call, so whatever hasLayer does to the stack is
     * undone afterwards.
     */
    protected boolean renderArm(HumanoidArm handSide, PoseStack stack, AttachmentSet attachmentSet) {
        if (handSide == HumanoidArm.LEFT) {
            return ModelLayerChecker.hasLayer(stack, attachmentSet.leftAttachments());
        }
        return ModelLayerChecker.hasLayer(stack, attachmentSet.rightAttachments());
    }
}
