/*
 * Draws one arm of the local player's custom model into first-person rendering. renderArm
 * refreshes a cached controller and stops early if there is no bundle or the arm is hidden. It
 * extracts render data with the preview extracting flag raised. It then posts a ModelRenderEvent
 * that may cancel drawing or override the texture, and submits custom geometry for the arm's part.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.neoforge.common.NeoForge;

/**
 * プレイヤーの手（上腕）だけを自分視点などの FP 向け描画に差し込むためのレンダラー
 */
public class PlayerArmRenderer {

    /**
     * Replaced only when a different player instance is passed; later calls for the same player
     * reuse it.
     */
    private LocalPlayerModelController renderState = null;

    public void renderArm(SubmitNodeCollector collector, LocalPlayer player, PlayerModelData modelData, HumanoidArm arm,
                       PoseStack poseStack, int light, float partialTick) {
        if (renderState == null || renderState.getEntity() != player) {
            renderState = new LocalPlayerModelController(player, modelData);
        }
        renderState.updateIfTicked();
        ModelResourceBundle bundle = modelData.getModelBundle();
        if (bundle == null) {
            return;
        }
        ModelData manager = bundle.getResourceManager();
        boolean isVisibleArm = PlayerArmRenderer.isArmVisible(arm, manager.getRenderMaterial());
        if (!isVisibleArm) {
            return;
        }
        bundle.getResourceManager().getRenderMaterial();

        Minecraft mc = Minecraft.getInstance();

        PreviewRenderer.setExtracting(true); // フラグ立ててみる

        // model の描画情報を生成する
        EntityRenderContext context = EntityRenderDataCache
                .extract(renderState, mc.getEntityRenderDispatcher().extractEntity(player, partialTick))
                .getValue();
        // The flag brackets only the extraction and is cleared before the null check, so every
        // later early return leaves it false.
        PreviewRenderer.setExtracting(false); // 終了を通達
        if (context == null) {
            return;
        }

        // model 描画イベント を発生させる。
        ModelRenderEvent event = new ModelRenderEvent(player, modelData, modelData.getAnimationName());
        // A listener that cancels the event suppresses this arm. A listener that sets a texture
        // replaces the model's texture.
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
            return;
        }
        Identifier texture = event.getTexture() == null ?
                modelData.getTextureLocation()
                : event.getTexture();
        int passId = event.getTexture() == null ? modelData.getLayerCount() : 0;
        RenderType renderType = TranslucentEntityRenderType.get(texture);

        // The left arm draws part 1 of the instance's quads and the right arm draws part 2.
        int partId = arm == HumanoidArm.LEFT ? 1 : 2;


        // The push/pop pair keeps the sideways shift of ±0.25, the 1.8 lift and the X/Y flip out
        // of the caller's pose stack.
        poseStack.pushPose();
        if (arm == HumanoidArm.LEFT) {
            poseStack.translate(0.25, 1.8, 0);
        } else {
            poseStack.translate(-0.25, 1.8, 0);
        }
        poseStack.scale(-1.0F, -1.0F, 1.0F);

        RenderInstanceData instance = context.getRenderer();
        // The lambda reads the instance fields when the collector runs it, drawing with color
        // factors of 1.
        collector.submitCustomGeometry(poseStack, renderType,
                (pose, buffer) -> CommonRenderer.renderQuads(buffer, pose,
                        instance.material, instance.vertexBuffer, instance.vertices,
                        instance.light, partId, instance.overlayUv, instance.overlay,
                        1, 1, 1, 1, false)
        );

        poseStack.popPose();



    }

    /**
     * The left arm follows the material's isSmooth flag and the right arm follows isVisible.
     */
    private static boolean isArmVisible(HumanoidArm arm, RenderMaterial meshData) {
        if (arm == HumanoidArm.LEFT) {
            return meshData.isSmooth;
        }
        return meshData.isVisible;
    }

}
