/*
 * Draws the item in a player's head equipment slot at the model's head locator bones. Nothing is
 * drawn when that slot is empty, when the animator has no model data, or when the model lists no
 * head locator bones.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_759;
import net.minecraft.class_811;

/**
 * The item a player wears on its head, drawn at the model's head locator.
 */
public class ContextualLayer extends FabricModelLayer<AbstractPlayerAnimator> {
    private final class_759 itemRenderer;

    public ContextualLayer(class_5617.class_5618 context) {
        this.itemRenderer = context.method_43338();
    }

    @Override
    public void render(class_4587 poseStack, class_4597 buffer, int packedLight, AbstractPlayerAnimator animator, float limbSwing,
                       float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        class_1657 player = animator.getEntity();
        class_1799 head = player.method_6118(class_1304.field_6169);
        HeldItemModel model = animator.getModelData();
        if (head.method_7960() || model == null) {
            return;
        }
        // isHidden translates the pose by each head bone's pivot before the item is drawn, so the
        // pose is pushed here and popped after drawing; later layers then start from the unchanged
        // pose.
        poseStack.method_22903();
        if (!BackItemRenderer.isHidden(poseStack, model.getHeadModels())) {
            itemRenderer.method_3233(player, head, class_811.field_4316, false, poseStack, buffer, packedLight);
        }
        poseStack.method_22909();
    }
}
