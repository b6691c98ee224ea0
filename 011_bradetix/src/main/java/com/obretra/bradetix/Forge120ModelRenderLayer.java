/*
 * Defines a model render layer whose render method runs a fixed sequence: prepareBuffers,
 * applyScale, choosing the vertex builder, the renderLayer hook, an optional debug flush, drawing
 * the model geometry through ModelVertexRenderer, and finally setStage(AttackState.REPEATED).
 * Implementers must supply getBufferSource, and every other method has a default, mostly empty or
 * constant. The getStage and setStage pair gates the scaling. By default getStage always returns
 * INITIAL and setStage stores nothing, so scaling is applied on every call unless an implementer
 * keeps the stage.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Forge120ModelRenderLayer<T extends AbstractModelController<?, ?>> {

    MultiBufferSource getBufferSource();

    default void prepareBuffers(MultiBufferSource bufferSource) {
    }

    default void render(PlayerModelLayout layoutInfo, T controller, float deltaTicks, RenderType renderType, PoseStack poseStack, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer vertexBuilder, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Runs before scaling so an implementer can set up the given buffer source first, and that
        // source may be null.
        prepareBuffers(bufferSource);
        applyScale(controller, poseStack, deltaTicks, bufferSource, vertexBuilder, packedLight, packedOverlay, red, green, blue, alpha);
        // With a buffer source, the vertexBuilder argument is replaced by the one the source gives
        // for renderType, so renderLayer and the final draw both write there; with null the
        // caller's builder is used as it is.
        if (bufferSource != null) {
            vertexBuilder = bufferSource.m_6299_(renderType);
        }
        renderLayer(controller, poseStack, deltaTicks, bufferSource, vertexBuilder, packedLight, packedOverlay, red, green, blue, alpha);
        if (DebugConfig.isEnabled()) {
            DebugConfig.flush();
        }
        // The pose's matrix here already carries the scale from applyScale; geometry and index
        // data both come from the layout's model definition, and the transforms come from
        // layoutInfo.
        ModelVertexRenderer.render(vertexBuilder, poseStack.m_85850_(), layoutInfo.getDefinition().getModel().getGeometry(), new AttachmentSet(layoutInfo.getDefinition().getModel()).getIndexData(), layoutInfo.getTransforms(), 0, 0, packedLight, packedOverlay, red, green, blue, alpha);
        // Marks the layer as drawn once, so an implementer that stores the stage skips applyScale
        // on later calls.
        setStage(AttackState.REPEATED);
    }

    default void applyScale(T controller, PoseStack poseStack, float deltaTicks, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer vertexBuilder, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // X and Z are scaled by the model's width scale and Y by its height scale. Example: width
        // 1.5 and height 2 give a scale of (1.5, 2, 1.5).
        if (getStage() == AttackState.INITIAL) {
            float attackTime = controller.getWidthScale();
            poseStack.m_85841_(attackTime, controller.getHeightScale(), attackTime);
        }
    }

    default void renderLayer(T renderer, PoseStack poseStack, float partialTicks, MultiBufferSource bufferSource, VertexConsumer vertexBuilder, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    }

    default RenderType getRenderType(T entity, float partialTicks, PoseStack poseStack, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer vertexBuilder, int packedLight, ResourceLocation texture) {
        return RenderType.m_110452_(texture);
    }

    default ArgbColor getTint(T entity, float partialTicks, PoseStack poseStack, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer vertexBuilder, int packedLight) {
        return ArgbColor.WHITE;
    }

    @NotNull
    default Named getStage() {
        return AttackState.INITIAL;
    }

    default void setStage(Named renderStage) {
    }

    default boolean shouldRender() {
        return ModelRenderer.isAvailable();
    }
}
