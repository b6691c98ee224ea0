/*
 * Draws an elytra model on a player whose model layout has body parts, placed at the last of those
 * parts. render takes the chest item from ElytraSlotCompat and picks a texture. It then walks the
 * pose stack down the body-part chain with applyWingTransforms, adds a fixed offset, turn and
 * scale, and poses and draws the vanilla elytra model. The layout is read from the controller's
 * model data on every call, so a model without a layout or body parts draws no wings.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.ElytraModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.ItemStack;

public class ElytraWingsLayer extends Forge120EntityModelRenderer<PlayerModelController> {
    private final ElytraModel<LivingEntity> elytraModel;
    private static final ResourceLocation elytraTexture = new ResourceLocation("textures/entity/elytra.png");

    public ElytraWingsLayer(EntityRendererProvider.Context context) {
        this.elytraModel = new ElytraModel<>(context.m_174027_().m_171103_(ModelLayers.f_171141_));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource multiBufferSource, int i, PlayerModelController modelController, float f, float f2, float f3, float f4, float f5, float f6) {
        AbstractClientPlayer abstractClientPlayer = modelController.getAnimatedEntity().getPlayer();
        ItemStack chestStack = ElytraSlotCompat.getElytraStack(abstractClientPlayer);
        PlayerModelLayout layout = modelController.getModelData().getLayout();
        // The empty check has to come before applyWingTransforms, which reads the part at size - 1
        // and would fail on an empty list.
        if (chestStack.m_41619_() || layout == null || layout.getBodyParts().isEmpty()) {
            return;
        }
        // Uses the default elytra texture unless one of the player's own textures is present; the
        // m_108563_ texture wins over m_108561_, which also needs the cape part shown.
        ResourceLocation resourceLocation = elytraTexture;
        if (abstractClientPlayer.m_108562_() && abstractClientPlayer.m_108563_() != null) {
            resourceLocation = abstractClientPlayer.m_108563_();
        } else if (abstractClientPlayer.m_108555_() && abstractClientPlayer.m_108561_() != null && abstractClientPlayer.m_36170_(PlayerModelPart.CAPE)) {
            resourceLocation = abstractClientPlayer.m_108561_();
        }
        poseStack.m_85836_();
        applyWingTransforms(poseStack, layout);
        // These steps come after the bone chain, so the 1.5 offset, the 180 turn and the factor 2
        // act in the last body part's frame.
        poseStack.m_85837_(0.0d, 1.5d, 0.0d);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0f));
        poseStack.m_85841_(2.0f, 2.0f, 2.0f);
        this.elytraModel.m_6973_(abstractClientPlayer, f, f2, f4, f5, f6);
        VertexConsumer vertexConsumer = ItemRenderer.m_115184_(multiBufferSource, RenderType.m_110431_(resourceLocation), false, chestStack.m_41790_());
        this.elytraModel.m_7695_(poseStack, vertexConsumer, i, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }

    protected void applyWingTransforms(PoseStack poseStack, PlayerModelLayout layout) {
        int size = layout.getBodyParts().size();
        // Every body part but the last gets applyFullTransform; with three parts, parts 0 and 1
        // get it and part 2 gets only the four steps below.
        for (int i = 0; i < size - 1; i++) {
            MatrixTransforms.applyFullTransform(poseStack, layout.getBodyParts().get(i));
        }
        BoneTransform boneTransform = layout.getBodyParts().get(size - 1);
        MatrixTransforms.translateByOffset(poseStack, boneTransform);
        MatrixTransforms.translateToPivot(poseStack, boneTransform);
        MatrixTransforms.applyRotation(poseStack, boneTransform);
        MatrixTransforms.applyScale(poseStack, boneTransform);
    }
}
