/*
 * Hooks for drawing a model tied to an entity animation handler. render runs onBufferSource,
 * applyScale and postRender in that order, and renderWithType writes the vertices through
 * ModelVertexRenderer. Implementations must supply getBufferSource; every other default either
 * does nothing or applies the standard scale and render type choice.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ModelRenderLayer<T extends EntityAnimationHandler<?>> {
    MultiBufferSource getBufferSource();

    default void onBufferSource(MultiBufferSource bufferSource) {
    }

    default void render(AttachmentSet data, T builder, float f, PoseStack poseStack, @Nullable MultiBufferSource multiBufferSource, @Nullable VertexConsumer vertexConsumer, int lightLevel, int i2, float r, float g, float b, float a) {
        // The buffer source is handed over before scaling, so overrides can hold on to it for the
        // later hooks.
        onBufferSource(multiBufferSource);
        applyScale(builder, poseStack, f, multiBufferSource, vertexConsumer, lightLevel, i2, r, g, b, a);
        postRender(builder, poseStack, f, multiBufferSource, vertexConsumer, lightLevel, i2, r, g, b, a);
    }

    default void renderWithType(AttachmentSet data, T builder, float f, RenderType renderType, PoseStack poseStack, @Nullable MultiBufferSource multiBufferSource, int lightLevel, @Nullable VertexConsumer vertexConsumer, int i2, int i3, float r, float g, float b, float a) {
        // At least one of vertexConsumer and multiBufferSource must be non-null; with both null
        // this line throws.
        if (vertexConsumer == null) {
            vertexConsumer = multiBufferSource.getBuffer(renderType);
        }
        // The builder is prepared before the vertex, index and bone data are written.
        builder.prepareRender();
        ModelVertexRenderer.render(vertexConsumer, poseStack.last(), data.getVertexData(), data.getIndexData(), data.getBoneData(), lightLevel, 0, i2, i3, r, g, b, a);
        // After a draw the phase is reported as REPEATED. The default setRenderState ignores it.
        setRenderState(RenderPhase.REPEATED);
    }

    default void applyScale(T builder, PoseStack poseStack, float f, @Nullable MultiBufferSource multiBufferSource, @Nullable VertexConsumer vertexConsumer, int lightLevel, int i2, float r, float g, float b, float a) {
        // Scaling happens only in the INITIAL mode, which is the default. With scale 0.5 and
        // height 1.2, the pose is scaled by (0.5, 1.2, 0.5).
        if (getScaleMode() == RenderPhase.INITIAL) {
            float scale = builder.getScale();
            poseStack.scale(scale, builder.getHeight(), scale);
        }
    }

    default void postRender(T builder, PoseStack poseStack, float f, MultiBufferSource multiBufferSource, @Nullable VertexConsumer vertexConsumer, int lightLevel, int i2, float r, float g, float b, float a) {
    }

    @Nullable
    default RenderType getRenderType(ResourceLocation location, boolean translucent, boolean outlined) {
        // Translucency wins over outlining; with both flags false the result is null, and callers
        // must handle that.
        if (translucent) {
            return EntityTranslucentRenderType.get(location);
        }
        if (outlined) {
            return RenderType.outline(location);
        }
        return null;
    }

    default ColorTint getVisibility(T builder, float f, PoseStack poseStack, @Nullable MultiBufferSource multiBufferSource, @Nullable VertexConsumer vertexConsumer, int lightLevel) {
        // By default every layer uses the shared DEFAULT tint, whatever the arguments.
        return ColorTint.DEFAULT;
    }

    @NotNull
    default RenderPhaseHolder getScaleMode() {
        return RenderPhase.INITIAL;
    }

    default void setRenderState(RenderPhaseHolder renderPhaseHolder) {
    }
}
