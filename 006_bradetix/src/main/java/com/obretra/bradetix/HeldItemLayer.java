/*
 * Draws the stacks from m_21205_ and m_21206_ of a LivingEntity with the third-person right-hand
 * and left-hand transforms, in that order. render returns early when m_41619_ holds for both
 * stacks. Otherwise it wraps both renderArm calls in a matched m_85836_/m_85849_ pair on the
 * shared PoseStack. Each renderArm call opens its own pair too, so one arm's transforms never
 * carry over to the other.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class HeldItemLayer<T extends LivingEntity & AnimatableModel> extends ModelRenderLayer<T> {
    private final ItemInHandRenderer itemInHandRenderer;

    public HeldItemLayer(EntityModelRenderer<T> renderer, ItemInHandRenderer ctx) {
        super(renderer);
        this.itemInHandRenderer = ctx;
    }

    @Override
    @SyncedMember
    public void render(PoseStack matrixStack, MultiBufferSource multiBufferSource, int i, T t, float f, float f2, float f3, float f4, float f5, float f6) {
        ItemStack item = t.m_21206_();
        ItemStack item2 = t.m_21205_();
        if (item.m_41619_() && item2.m_41619_()) {
            return;
        }
        matrixStack.m_85836_();
        renderArm(t, item2, ItemTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, matrixStack, multiBufferSource, i);
        renderArm(t, item, ItemTransforms.TransformType.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, matrixStack, multiBufferSource, i);
        matrixStack.m_85849_();
    }

    protected void renderArm(LivingEntity livingEntity, ItemStack itemStack, ItemTransforms.TransformType transformType, HumanoidArm humanoidArm, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        // A stack for which m_41619_ holds is skipped on its own, so the other hand still draws; a
        // model provider that is not an ArmPoseModel draws neither hand.
        if (itemStack.m_41619_() || !(getModelProvider() instanceof ArmPoseModel armPoseModel)) {
            return;
        }
        poseStack.m_85836_();
        armPoseModel.m_6002_(humanoidArm, poseStack);
        // These run after m_6002_, so the -90 value and the 0.15 offset act in the arm's own space
        // rather than the entity's.
        poseStack.m_85845_(Vector3f.f_122223_.m_122240_(-90.0f));
        poseStack.m_85837_(0.0d, 0.15d, 0.0d);
        this.itemInHandRenderer.m_109322_(livingEntity, itemStack, transformType, humanoidArm == HumanoidArm.LEFT, poseStack, multiBufferSource, i);
        poseStack.m_85849_();
    }
}
