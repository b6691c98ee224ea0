/*
 * Draws extra items on a player's head so they follow the model's attachment layers. The layer
 * draws two kinds of item: whatever sits in the head slot unless it is head armor, and the hat
 * returned by SimpleHatsCompat. Each drawn item gets its own pose push, the attachment transforms,
 * and a fixed scale and lift before ItemInHandRenderer draws it in the HEAD display context.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * 在玩家头部渲染物品
 * 包括：头盔槽中的非头盔物品、SimpleHats 帽子
 */
public class HeadItemRenderLayer extends EntityModelRenderer2<PlayerRenderState> {
    /**
     * Taken from the renderer context once and reused for every item this layer draws.
     */
    private final ItemInHandRenderer itemInHandRenderer;

    public HeadItemRenderLayer(EntityRendererProvider.Context context) {
        this.itemInHandRenderer = context.getItemInHandRenderer();
    }

    /**
     * The head-slot item and the hat are checked independently, so a player can show both at once.
     * Each is drawn inside its own push/pop, so the second starts from the same base pose.
     */
    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, PlayerRenderState state, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // 从 state 中获取 Player
        Player player = state.getPlayer();

        // 获取附加层（用于跟随自定义模型）
        AttachmentSet attachmentSet = state.getModelData();
        // With no attachment layers there is no transform to follow, so neither the head item nor
        // the hat is drawn.
        if (attachmentSet == null || attachmentSet.getLayers().isEmpty()) {
            return;
        }

        // 1. 处理头盔槽中的非头盔物品
        ItemStack headItem = player.getItemBySlot(EquipmentSlot.HEAD);
        // Items such as blocks, or armor meant for other slots, pass this test and are drawn.
        // Head-slot armor is skipped here.
        if (!headItem.isEmpty() && !hasHeadArmor(headItem)) {
            renderHeadItem(poseStack, bufferSource, packedLight, attachmentSet, player, headItem);
        }

        // 2. 使用 SimpleHats 渲染帽子
        ItemStack hat = SimpleHatsCompat.getHat(player);
        // Null and empty stacks are both skipped.
        if (hat != null && !hat.isEmpty()) {
            renderHeadItem(poseStack, bufferSource, packedLight, attachmentSet, player, hat);
        }
    }

    /**
     * 检查物品是否已经是头盔（避免重复渲染）
     */
    private boolean hasHeadArmor(ItemStack itemStack) {
        // Only armor whose equipment slot is HEAD counts. A chestplate placed in the head slot
        // returns false and is drawn by this layer.
        return itemStack.getItem() instanceof ArmorItem armorItem && armorItem.getEquipmentSlot() == EquipmentSlot.HEAD;
    }

    /**
     * 渲染头部物品
     */
    private void renderHeadItem(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AttachmentSet attachmentSet, Player player, ItemStack itemStack) {
        // Paired with the popPose below, so the layer, scale and translate changes do not leak
        // into the next item or later layers.
        poseStack.pushPose();
        // Layers are applied first, so the following scale and translate act in the attachment's
        // local space.
        ModelLayerChecker.applyLayers(poseStack, attachmentSet.getLayers());

        // 将姿态栈转换到头部位置，并缩小物品以便适应头部尺寸
        poseStack.scale(0.625F, 0.625F, 0.625F);
        // This runs after the scale, so the 0.25 lift is in scaled units: 0.25 × 0.625 = 0.15625
        // in the space produced by the layers.
        poseStack.translate(0.0F, 0.25F, 0.0F);

        // 使用 ItemInHandRenderer 渲染物品，使用 HEAD 显示上下文
        this.itemInHandRenderer.renderItem(
                player,
                itemStack,
                ItemDisplayContext.HEAD,
                false,
                poseStack,
                bufferSource,
                packedLight
        );

        // Restores the pose pushed at the start of this method.
        poseStack.popPose();
    }
}
