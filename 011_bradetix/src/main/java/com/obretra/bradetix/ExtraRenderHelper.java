package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Draws the player on the GUI: the preview of ExtraPlayerRenderScreen and the HUD overlay. The
 * player stands in a box whose top-left corner is (x, y), scale wide and twice scale high, turned
 * by yaw degrees, at depth z.
 */
public final class ExtraRenderHelper {
    private ExtraRenderHelper() {
    }

    public static void renderPlayer(LocalPlayer player, int x, int y, float scale, float yaw, int z) {
        Minecraft minecraft = Minecraft.getInstance();
        PoseStack poseStack = new PoseStack();
        // The feet stand at the middle of the box's bottom edge; a model is one block wide and two
        // high, so scale pixels per block fills the box.
        poseStack.translate(x + scale / 2.0F, y + scale * 2.0F, z);
        poseStack.scale(scale, scale, -scale);
        poseStack.mulPose(Axis.ZP.rotationDegrees(180.0F));
        poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
        minecraft.getEntityRenderDispatcher().render(player, 0.0, 0.0, 0.0, 0.0F, 1.0F, poseStack,
                minecraft.renderBuffers().bufferSource(), 0xF000F0);
    }

    /**
     * The HUD overlay: the player facing forward, drawn with the given opacity.
     */
    public static void drawOverlay(LocalPlayer player, int x, int y, float scale, float opacity, int z) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, opacity);
        renderPlayer(player, x, y, scale, 0.0F, z);
        Minecraft.getInstance().renderBuffers().bufferSource().endBatch();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
