package com.obretra.bradetix;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The render steps of an entity drawn with its model (the Fabric form of the NeoForge version's ModelRenderLayer):
 * the buffer source, the model's draw into its render type's buffer, the scale step, the tint and the render stage.
 * Every step but the buffer source has a default. The model's meshes are drawn by the native core, absent here.
 */
public interface VehicleRendererInterface<T extends AbstractEntityModelRenderer<?>> {
    class_4597 getBufferSource();

    default void setBufferSource(class_4597 bufferSource) {
    }

    /**
     * Without a vertex consumer, the buffer source's for the render type is used. The stage is REPEATED afterwards.
     */
    default void renderModel(HeldItemModel model, T renderer, float partialTick, class_1921 renderType, class_4587 poseStack, @Nullable class_4597 bufferSource, int lightLevel, @Nullable class_4588 vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (vertexConsumer == null) {
            vertexConsumer = bufferSource.getBuffer(renderType);
        }
        setRenderState(AnimationStage.REPEATED);
    }

    /**
     * Scales the pose by the model's width (x and z) and height (y), in the INITIAL stage only.
     */
    default void renderVertices(T renderer, class_4587 poseStack, float partialTick, @Nullable class_4597 bufferSource, @Nullable class_4588 vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (getRenderState() == AnimationStage.INITIAL) {
            float scale = renderer.getWidthScale();
            poseStack.method_22905(scale, renderer.getHeightScale(), scale);
        }
    }

    default class_1921 getRenderType(class_2960 texture) {
        return TranslucentEntityRenderType.fromIdentifier(texture);
    }

    default ArgbColor resolveColor(T renderer, float partialTick, class_4587 poseStack, @Nullable class_4597 bufferSource, @Nullable class_4588 vertexConsumer, int packedLight) {
        return ArgbColor.WHITE;
    }

    @NotNull
    default Named getRenderState() {
        return AnimationStage.INITIAL;
    }

    default void setRenderState(Named renderState) {
    }
}
