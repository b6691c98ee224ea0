/*
 * Each frame looks up the backpack for the animator's entity and draws it only when both the
 * backpack and the model data exist and the back items are not hidden.
 */
package com.obretra.bradetix;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

/**
 * A Sophisticated Backpacks backpack the player wears, drawn at the model's back locator.
 */
public class SophisticatedBackpackLayer extends FabricModelLayer<AbstractPlayerAnimator> {
    @Override
    public void render(class_4587 poseStack, class_4597 buffer, int packedLight, AbstractPlayerAnimator animator, float limbSwing,
                       float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        class_1799 backpack = BackpackCompat.findBackpack(animator.getEntity());
        HeldItemModel model = animator.getModelData();
        if (backpack == null || model == null) {
            return;
        }
        // isHidden receives the pose stack, so this push and the matching pop keep its changes,
        // and those of the item draw, out of later layers.
        poseStack.method_22903();
        if (!BackItemRenderer.isHidden(poseStack, model.getItems())) {
            class_310.method_1551().method_1561().method_43336().method_3233(animator.getEntity(), backpack, class_811.field_4320, false, poseStack, buffer, packedLight);
        }
        poseStack.method_22909();
    }
}
