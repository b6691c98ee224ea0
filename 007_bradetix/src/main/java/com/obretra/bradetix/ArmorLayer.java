/*
 * Draws the elytra stack that ElytraSlotCompat returns for the player as an item with
 * ItemDisplayContext.NONE, placed through ModelLayerChecker by the model's back locator.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the elytra a player wears (chest or elytra slot) on the model's back locator.
 */
public class ArmorLayer extends EntityModelRenderer2<PlayerRenderState> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ArmorLayer(EntityRendererProvider.Context context) {
        this.itemInHandRenderer = context.getItemInHandRenderer();
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, PlayerRenderState state, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        Player player = state.getPlayer();
        AttachmentSet attachmentSet = state.getModelData();
        ItemStack elytra = ElytraSlotCompat.getElytraStack(player);
        // Nothing is drawn without model data, without an elytra (an empty stack), or when the
        // model has no back locator.
        if (attachmentSet == null || elytra.isEmpty() || attachmentSet.getBack().isEmpty()) {
            return;
        }
        // The push and pop keep the locator transform from reaching later layers that share
        // poseStack.
        poseStack.pushPose();
        ModelLayerChecker.render(poseStack, attachmentSet.getBack());
        // Drawn with the left-hand flag false and with the light passed in.
        this.itemInHandRenderer.renderItem(player, elytra, ItemDisplayContext.NONE, false, poseStack, bufferSource, packedLight);
        poseStack.popPose();
    }
}
