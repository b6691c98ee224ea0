/*
 * Abstract renderer that draws a controller's model for arrow entities. renderArrow checks that a
 * model state exists, copies the current pose into modelViewMatrix and resets the render state. It
 * then rotates the pose stack by the entity's angles, computes a colour and render type, and hands
 * everything to renderModel. renderLayer, which runs through the Forge120ModelRenderLayer default,
 * copies the pose at that moment into poseMatrix. Both matrices, renderState and bufferSource are
 * instance state shared across calls; bufferSource stays null until prepareBuffers stores one.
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public abstract class ArrowRenderer2<T extends AbstractModelController<?, ?>> extends EntityRenderer<AbstractArrow> implements Forge120ModelRenderLayer<T> {

    protected Matrix4f modelViewMatrix = new Matrix4f();
    protected Matrix4f poseMatrix = new Matrix4f();
    private Named renderState = AttackState.INITIAL;
    protected MultiBufferSource bufferSource = null;

    public ArrowRenderer2(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    public void renderArrow(T controller, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Only whether the state is null matters here, and the state itself is not kept;
        // shouldRender picks whether the live or the default state is tested.
        if ((shouldRender() ? controller.getModelState(partialTicks) : controller.getDefaultModelState(partialTicks)) == null) {
            return;
        }
        Entity entity = controller.getContext().getEntity();
        // Copied before the rotations below, so it holds the pose as passed in, without the
        // arrow's own orientation.
        modelViewMatrix = new Matrix4f(poseStack.m_85850_().m_252922_());
        // Reset on every call so a state left by an earlier render does not carry into this one.
        setRenderState(AttackState.INITIAL);
        poseStack.m_85836_();
        // Each angle is built from partialTicks and the entity's older and current values, and 90
        // degrees is subtracted from this first one.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
        ArgbColor argbColor = computeColor(controller, partialTicks, poseStack, buffer, null, packedLight);
        RenderType renderType = resolveRenderType(controller, partialTicks, poseStack, buffer, null, packedLight, controller.getTexture());
        renderModel(controller.getModelHolder().getLayout(), controller, partialTicks, renderType, poseStack, buffer, null, packedLight,
                getOverlay(entity, 0.0f), argbColor.getRed() / 255.0F, argbColor.getGreen() / 255.0F, argbColor.getBlue() / 255.0F, argbColor.getAlpha() / 255.0F);
        poseStack.m_85849_();
    }

    @Override
    public void renderLayer(T controller, PoseStack poseStack, float partialTicks, MultiBufferSource buffer, VertexConsumer vertexConsumer, int packedLight, int overlay, float red, float green, float blue, float alpha) {
        // A copy is taken, so later changes to the pose stack do not alter poseMatrix.
        poseMatrix = new Matrix4f(poseStack.m_85850_().m_252922_());
        Forge120ModelRenderLayer.super.renderLayer(controller, poseStack, partialTicks, buffer, vertexConsumer,
                packedLight, overlay, red, green, blue, alpha);
    }

    public static int getOverlay(Entity entity, float v) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(v), OverlayTexture.m_118096_(false));
    }

    @Override
    @NotNull
    public Named getRenderState() {
        return renderState;
    }

    @Override
    public void setRenderState(Named attackState) {
        renderState = attackState;
    }

    @Override
    public void prepareBuffers(MultiBufferSource buffer) {
        // Kept so that getBufferSource can return it later; it is null before the first call.
        bufferSource = buffer;
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return bufferSource;
    }

}
