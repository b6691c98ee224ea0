/*
 * Draws the items a player model holds. render leaves early when there is no layout or both hands
 * are empty. It renders the main-hand item along the layout's head-part chain and the off-hand
 * item along its root-part chain, each only when that chain is non-empty. Slash blades go to
 * SlashBladeRenderer, and other items go through renderItemInHand, where applyArmTransforms walks
 * the chosen bone chain before the item is drawn. renderAttached runs last for the off-hand stack.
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

public class HeldItemRenderer extends Forge120EntityModelRenderer<PlayerModelController> {

    private final ItemInHandRenderer itemInHandRenderer;

    public HeldItemRenderer(ItemInHandRenderer renderer) {
        itemInHandRenderer = renderer;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, PlayerModelController controller, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        LivingEntity player = controller.getAnimatedEntity().getEntity();
        PlayerModelLayout layout = controller.getModelData().getLayout();
        // A missing layout means there are no bone chains to follow, so nothing is drawn.
        if (layout == null) {
            return;
        }
        ItemStack offhandItem = player.m_21206_();
        ItemStack mainhandItem = player.m_21205_();
        // Returns only when both stacks report m_41619_; if just one does, renderItemInHand skips
        // that stack.
        if (offhandItem.m_41619_() && mainhandItem.m_41619_()) {
            return;
        }
        poseStack.m_85836_();
        // The non-empty check is needed because applyArmTransforms reads the last entry of the
        // list, and an empty list would throw IndexOutOfBoundsException.
        if (!layout.getHeadParts().isEmpty()) {
            if (SlashBladeCompat.isSlashBlade(mainhandItem)) {
                SlashBladeRenderer.renderSlashBlade(player, layout, poseStack, buffer, packedLight, mainhandItem, partialTicks);
            } else {
                // prepare and restore bracket only the main-hand render; the off-hand path has no
                // such pair.
                ItemHoldHelper.prepare(player, mainhandItem);
                renderItemInHand(layout, player, mainhandItem, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, poseStack, buffer, packedLight);
                ItemHoldHelper.restore(mainhandItem);
            }
        }
        if (!layout.getRootParts().isEmpty()) {
            if (SlashBladeCompat.isSlashBlade(offhandItem)) {
                SlashBladeRenderer.renderSlashBlade(layout, poseStack, buffer, packedLight, offhandItem);
            } else {
                renderItemInHand(layout, player, offhandItem, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, poseStack, buffer, packedLight);
            }
        }
        poseStack.m_85849_();
        // Called after the m_85849_ call with the off-hand stack, even when that stack is empty
        // but the main hand is not.
        ItemHoldHelper.renderAttached(offhandItem, layout, player, poseStack, packedLight, partialTicks);
    }

    protected void renderItemInHand(
            PlayerModelLayout playerModel,
            LivingEntity player,
            ItemStack itemStack,
            ItemDisplayContext displayContext,
            HumanoidArm arm,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight
    ) {
        if (!itemStack.m_41619_()) {
            poseStack.m_85836_();
            applyArmTransforms(arm, poseStack, playerModel);
            poseStack.m_85837_(0.0D, -0.0625D, -0.1D);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            // The flag is true only for the left arm, which render uses for the off hand.
            boolean flag = arm == HumanoidArm.LEFT;
            itemInHandRenderer.m_269530_(player, itemStack, displayContext, flag, poseStack, buffer, packedLight);
            poseStack.m_85849_();
        }
    }

    /**
     * Every bone in the chain except the last gets applyFullTransform. The last bone gets only
     * offset, pivot, rotation and scale, in that order. For example, with three parts, bones 0 and
     * 1 get the full transform and bone 2 gets the four steps. The list must not be empty.
     */
    protected void applyArmTransforms(HumanoidArm arm, PoseStack poseStack, PlayerModelLayout playerModel) {
        if (arm == HumanoidArm.LEFT) {
            int rootPartSize = playerModel.getRootParts().size();
            for (int i = 0; i < rootPartSize - 1; i++) {
                MatrixTransforms.applyFullTransform(poseStack, (BoneTransform) playerModel.getRootParts().get(i));
            }
            BoneTransform lastBone = (BoneTransform) playerModel.getRootParts().get(rootPartSize - 1);
            MatrixTransforms.translateByOffset(poseStack, lastBone);
            MatrixTransforms.translateToPivot(poseStack, lastBone);
            MatrixTransforms.applyRotation(poseStack, lastBone);
            MatrixTransforms.applyScale(poseStack, lastBone);
        } else {
            int headPartSize = playerModel.getHeadParts().size();
            for (int i = 0; i < headPartSize - 1; i++) {
                MatrixTransforms.applyFullTransform(poseStack, (BoneTransform) playerModel.getHeadParts().get(i));
            }
            BoneTransform lastBone = (BoneTransform) playerModel.getHeadParts().get(headPartSize - 1);
            MatrixTransforms.translateByOffset(poseStack, lastBone);
            MatrixTransforms.translateToPivot(poseStack, lastBone);
            MatrixTransforms.applyRotation(poseStack, lastBone);
            MatrixTransforms.applyScale(poseStack, lastBone);
        }
    }

}
