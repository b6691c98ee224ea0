/*
 * Draws a projectile's model parts through the shared layer interface. The pose is oriented from
 * the interpolated yaw and pitch, tinted with the resolved colour, and drawn only when the player
 * can see the projectile or it is glowing. Model matrices captured during render and
 * renderWithLayer are kept in fields. A render phase and buffer source can also be read and set by
 * the layer code.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public abstract class ProjectileRenderer<TEntity extends Projectile, T extends EventContext<TEntity>> extends EntityRenderer<TEntity> implements ProjectileRenderLayer<T> {

    /**
     * Copy of the pose matrix taken at the start of the last main render, before the projectile
     * rotations were applied.
     */
    protected Matrix4f lastModelMatrix = new Matrix4f();
    protected Matrix4f lastLayerModelMatrix = new Matrix4f();
    /**
     * Current phase, reset to INITIAL before each model draw.
     */
    private RenderPhaseState buffer = RenderPhase.INITIAL;
    protected MultiBufferSource bufferSource = null;

    public ProjectileRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    public void render(T eventContext, float yaws, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {

        ModelContext modelContext = eventContext.getModelContext(partialTick);

        Minecraft minecraft = Minecraft.getInstance();

        // Skips model drawing when there is no model context or no local player, because
        // visibility is judged against that player.
        if (modelContext != null && minecraft.player != null) {

            Projectile projectile = eventContext.getProjectile();

            ModelPartIndex MD = eventContext.getPartIndex();

            boolean visible = !projectile.isInvisibleTo(minecraft.player);

            boolean glowing = minecraft.shouldEntityAppearGlowing(projectile);

            RenderType renderType = getRenderType(eventContext.getTexture(), visible, glowing, MD.getDefinition().getLayerType(0));

            // An invisible projectile is still drawn while it glows, so the outline effect keeps
            // working.
            if (renderType != null && (visible || glowing)) {

                ColorRgba color = resolveColor(eventContext, partialTick, poseStack, multiBufferSource, null,  packedLight);

                // A new Matrix4f is taken as a snapshot, so later pushes and multiplications on
                // the stack do not change the stored value.
                this.lastModelMatrix = new Matrix4f(poseStack.last().pose());
                setRenderPhase(RenderPhase.INITIAL);

                poseStack.pushPose();
                // Yaw is interpolated between the previous and current tick, and the 90-degree
                // offset turns the model to face its travel direction.
                poseStack.mulPose(
                        Axis.YP.rotationDegrees(Mth.lerp(partialTick, projectile.yRotO, projectile.getYRot()) - 90.0F)
                );
                poseStack.mulPose(
                        Axis.ZP.rotationDegrees(Mth.lerp(partialTick, projectile.xRotO, projectile.getXRot()))
                );
                // Colour channels are scaled from 0 to 255 down to 0 to 1. The overlay uses zero
                // white progress.
                renderParts(MD, eventContext, partialTick, renderType, poseStack, multiBufferSource, 0, null, packedLight, getOverlayCoords(projectile, 0.0F), color.getRed() / 255.0F, color.getGreen() / 255.0F, color.getBlue() / 255.0F, color.getAlpha() / 255.0F);
                // Popping here removes the rotations, so super.render receives the stack as it was
                // passed in.
                poseStack.popPose();
            }
        }

        // Runs even when the model was skipped, so the base renderer's own drawing still happens.
        super.render(eventContext.getProjectile(),yaws, partialTick, poseStack, multiBufferSource, packedLight);
    }

    @Override
    public void renderWithLayer(T eventContext, PoseStack poseStack, float partialTick, MultiBufferSource multiBufferSource, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Records the pose seen by the layer pass separately from the main pass.
        this.lastLayerModelMatrix = new Matrix4f(poseStack.last().pose());
        ProjectileRenderLayer.super.renderWithLayer(eventContext, poseStack, partialTick, multiBufferSource, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }


    /**
     * The entity is not read. Progress sets the u coordinate and v(false) fixes the other.
     */
    public static int getOverlayCoords(Entity pVehicle, float pWhiteOverlayProgress) {
        return OverlayTexture.pack(OverlayTexture.u(pWhiteOverlayProgress), OverlayTexture.v(false));
    }

    @Override
    @NotNull
    public RenderPhaseState getRenderPhase() {
        return buffer;
    }

    @Override
    public void setRenderPhase(RenderPhaseState buffer) {
        this.buffer = buffer;
    }

    @Override
    public void setBufferSource(MultiBufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return bufferSource;
    }
}
