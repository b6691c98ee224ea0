/*
 * Draws parrot models on an avatar's shoulders as a render layer. render pairs each shoulder's
 * parrot variant with a matrix from the RenderTransform and skips that shoulder if either is null.
 * For each remaining pair, renderParrot pushes a pose, applies the matrix, lifts and flips the
 * model, fills a new shoulder-pose ParrotRenderState from the avatar's animation values, submits
 * the model with the variant's texture, then pops.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.animal.parrot.ParrotModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ParrotRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.ParrotRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.animal.parrot.Parrot;

import org.joml.Matrix4f;

public class ShoulderParrotLayer implements LayerRenderer<AvatarRenderState, RenderTransform> {
    /**
     * Baked once in the constructor and shared by both shoulders.
     */
    private final ParrotModel parrotModel;

    public ShoulderParrotLayer(EntityRendererProvider.Context renderManager) {
        this.parrotModel = new ParrotModel(renderManager.bakeLayer(ModelLayers.PARROT));
    }

    @Override
    public void render(SubmitNodeCollector collector, PoseStack poseStack, EntityRenderContext<?> ctx, AvatarRenderState state, RenderTransform transform) {
        // The left shoulder uses transform.transform as its placement matrix.
        if (transform.transform != null && state.parrotOnLeftShoulder != null)
            renderParrot(collector, poseStack, transform.transform, state.parrotOnLeftShoulder, state, ctx.getBuffer());
        // The right shoulder uses normalMatrix as its placement matrix.
        if (transform.normalMatrix != null && state.parrotOnRightShoulder != null)
            renderParrot(collector, poseStack, transform.normalMatrix, state.parrotOnRightShoulder, state, ctx.getBuffer());
    }

    private void renderParrot(SubmitNodeCollector collector, PoseStack poseStack, Matrix4f matrix, Parrot.Variant variant, AvatarRenderState state, PartTransformState bodyTransform) {
        // The push/pop pair keeps this parrot's matrix, offset and flip out of the other
        // shoulder's draw and any later layers.
        poseStack.pushPose();
        poseStack.mulPose(matrix);
        // Applied after the shoulder matrix, so the lift and the 180-degree Z flip act in that
        // matrix's local space.
        poseStack.translate(0, 1.5, 0);
        poseStack.mulPose(Axis.ZP.rotationDegrees(180));

        ParrotRenderState parrotRenderState = new ParrotRenderState();
        parrotRenderState.pose = ParrotModel.Pose.ON_SHOULDER;
        parrotRenderState.ageInTicks = state.ageInTicks;
        parrotRenderState.walkAnimationPos = state.walkAnimationPos;
        parrotRenderState.walkAnimationSpeed = state.walkAnimationSpeed;
        // Yaw and pitch come from the part transform's scaleX and scaleZ as they stand.
        parrotRenderState.yRot = bodyTransform.scaleX;
        parrotRenderState.xRot = bodyTransform.scaleZ;
        collector.submitModel(parrotModel, parrotRenderState, poseStack, ParrotRenderer.getVariantTexture(variant),
                state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor, null);
        poseStack.popPose();
    }
}
