/*
 * Draws the backpack at the pose held in HeadPose, flipped 180 degrees about X and then about Y,
 * and draws nothing when that pose is null.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.p3pp3rf1y.sophisticatedbackpacks.client.render.BackpackLayerRenderer;

public class BackpackRenderLayer implements LayerRenderer<AvatarRenderState, HeadPose> {
    @Override
    public void render(SubmitNodeCollector poseStack, PoseStack i, EntityRenderContext<?> bufferSource, AvatarRenderState entity, HeadPose light) {
        if (light.backpack != null) {
            // Apply a 180° offset around X and Y
            i.pushPose();
            i.mulPose(light.backpack);
            i.mulPose(Axis.XP.rotationDegrees(180));
            i.mulPose(Axis.YP.rotationDegrees(180));

            // This runs after both flips, so the 0.1 shift moves along the flipped Y axis, not the
            // original one.
            i.translate(0, -0.1, 0);

            BackpackLayerRenderer.submitBackpack(null, entity, i, poseStack, light.overlay);

            // Popping restores the stack, so the backpack transforms do not carry into later
            // layers.
            i.popPose();
        }
    }
}
