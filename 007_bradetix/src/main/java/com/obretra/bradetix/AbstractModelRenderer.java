/*
 * Draws an entity with its handler's model in an EntityRenderer: renderModel saves the incoming
 * pose, resets the render phase to INITIAL, turns the stack to the entity's yaw and draws with the
 * handler's tint and overlay, then always hands over to the base renderer. The phase, the saved
 * matrices and the buffer source are per-renderer state that the ModelRenderLayer methods read and
 * write while drawing.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

/**
 * Draws an entity (one that is not a player or projectile, such as a ridden one) with its animation
 * handler's model, turned to the given yaw.
 */
public abstract class AbstractModelRenderer<TEntity extends Entity, T extends EntityAnimationHandler<TEntity>> extends EntityRenderer<TEntity> implements ModelRenderLayer<T> {
    /**
     * A copy of the pose before the yaw turn, taken at the start of each drawn frame.
     */
    protected Matrix4f poseMatrix = new Matrix4f();

    /**
     * A copy of the pose at the moment applyScale runs.
     */
    protected Matrix4f lightPoseMatrix = new Matrix4f();

    private RenderPhaseHolder renderState = RenderPhase.INITIAL;

    protected MultiBufferSource bufferSource = null;

    public AbstractModelRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Without a display state only the base renderer runs.
     */
    public void renderModel(T handler, float entityYaw, float partialTick, PoseStack stack, MultiBufferSource source, int packedLight) {
        if (handler.getRenderState(partialTick) != null) {
            Entity entity = handler.getEntity();
            this.poseMatrix = new Matrix4f(stack.last().pose());
            // Reset each frame so that a phase set during the previous draw does not carry over.
            setRenderState(RenderPhase.INITIAL);
            stack.pushPose();
            // 180 - yaw: a yaw of 90 turns the stack 90 degrees about +Y, and a yaw of 0 turns it
            // 180.
            stack.mulPose(Axis.YP.rotationDegrees(180.0f - entityYaw));
            ColorTint tint = getVisibility(handler, partialTick, stack, source, null, packedLight);
            RenderType type = getRenderType(handler.getModelLocation(), true, false);
            // Tint channels of 0 to 255 become 0 to 1 (255 gives 1.0, 128 about 0.502); the
            // overlay is built with 0.0.
            renderWithType(handler.getModelData(), handler, partialTick, type, stack, source, 0, null, packedLight, getPackedOverlay(entity, 0.0f),
                    tint.getRed() / 255.0f, tint.getGreen() / 255.0f, tint.getBlue() / 255.0f, tint.getAlpha() / 255.0f);
            // Matches pushPose so that the yaw turn does not reach the base render below.
            stack.popPose();
        }
        super.render(handler.getEntity(), entityYaw, partialTick, stack, source, packedLight);
    }

    @Override
    public void applyScale(T handler, PoseStack stack, float partialTick, MultiBufferSource source, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.lightPoseMatrix = new Matrix4f(stack.last().pose());
        ModelRenderLayer.super.applyScale(handler, stack, partialTick, source, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public static int getPackedOverlay(Entity entity, float partialTick) {
        // The float sets the overlay's u part and v(false) its not-hurt part.
        return OverlayTexture.pack(OverlayTexture.u(partialTick), OverlayTexture.v(false));
    }

    @Override
    @NotNull
    public RenderPhaseHolder getScaleMode() {
        return this.renderState;
    }

    @Override
    public void setRenderState(RenderPhaseHolder renderState) {
        this.renderState = renderState;
    }

    @Override
    public void onBufferSource(MultiBufferSource source) {
        this.bufferSource = source;
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return this.bufferSource;
    }
}
