package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.client.render.BackpackLayerRenderer;

/**
 * Draws the player's Sophisticated Backpacks backpack on the model's back locator (002's
 * BackpackRenderLayer in this version); a model without one draws no backpack.
 */
public class BackpackHandler extends EntityModelRenderer2<PlayerRenderState> {

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int light, PlayerRenderState renderData,
            float partialTick, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        Player player = renderData.getPlayer();
        AttachmentSet attachmentSet = renderData.getModelData();
        if (player == null || attachmentSet == null || attachmentSet.getBack().isEmpty()) {
            return;
        }
        ItemStack backpack = SophisticatedBackpacksCompat.getBackpack(player);
        if (backpack == null) {
            return;
        }
        poseStack.pushPose();
        ModelLayerChecker.applyLayers(poseStack, attachmentSet.getBack());
        // Apply a 180° offset around X and Y
        poseStack.mulPose(Axis.XP.rotationDegrees(180));
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
        poseStack.translate(0, -0.1, 0);
        BackpackLayerRenderer.renderBackpack(player, poseStack, buffer, light, backpack);
        poseStack.popPose();
    }
}
