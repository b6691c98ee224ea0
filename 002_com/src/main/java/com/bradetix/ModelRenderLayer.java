/*
 * Default rendering steps for one model part. applyTransform applies the model matrix and scale
 * only in the INITIAL phase. submitGeometry queues quads, adds an outline buffer for a selected or
 * hovered part, and then moves the phase to REPEATED. getRenderType picks the render type. The
 * default getRenderPhase always returns INITIAL and setRenderPhase does nothing, so the phase
 * switch only has an effect when an implementer overrides both.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexMultiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OutlineBufferSource;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ModelRenderLayer<TData extends RenderInstanceData> {

    default void applyTransform(TData data, RenderContext part, PoseStack pose, SubmitNodeCollector queue){
        if (this.getRenderPhase() == RenderPhase.INITIAL){
            if (data.modelMatrix != null){
                pose.mulPose(data.modelMatrix);
            }
            // vScale is used for both x and z, and uScale for y.
            pose.scale(data.vScale, data.uScale, data.vScale);
        }
    }

    default void submitGeometry(TData data, RenderContext part, PoseStack pose, SubmitNodeCollector queue, RenderType rt) {
        queue.submitCustomGeometry(pose, rt, (poseStack, translucent) -> {
            VertexConsumer outlineBuffer;
            // data.lightUv doubles as the outline colour, so a zero value turns the outline off
            // even for a selected part.
            if ((part.isSelected() || part.isHovered()) && !part.isHidden() && data.lightUv != 0 && (rt.outline().isPresent() || rt.isOutline())) {
                OutlineBufferSource outlinebuffersource = Minecraft.getInstance().renderBuffers().outlineBufferSource();
                outlinebuffersource.setColor(data.lightUv);
                outlineBuffer = outlinebuffersource.getBuffer(rt);
                // A pure outline type sends vertices only to the outline buffer; otherwise each
                // vertex goes to both buffers.
                if (rt.isOutline()) {
                    translucent = outlineBuffer;
                } else {
                    translucent = VertexMultiConsumer.create(translucent, outlineBuffer);
                }
            }
            CommonRenderer.renderQuads(translucent, poseStack,
                    data.material, data.vertexBuffer, data.vertices,
                    data.light, 0, data.overlayUv, data.overlay,
                    data.color.x, data.color.y, data.color.z, data.color.w,
                    data.part.hasGlow() || data.part.isFlashing());
        });
        // This runs outside the callback, so the phase switch does not depend on when the queued
        // geometry is drawn.
        this.setRenderPhase(RenderPhase.REPEATED);
    }

    @Nullable
    default RenderType getRenderType(RenderInstanceData data, boolean phase, boolean layer){
        RenderContext part = data.part;
        // This reads as phase || (neither selected nor hovered) || hidden. For example, with phase
        // false, a selected visible part gets an outline type when layer is true and null
        // otherwise. Translucent materials take TranslucentEntityRenderType, and all others take
        // entityCutout.
        if (phase || !part.isSelected() && !part.isHovered() || part.isHidden()) {
            if (data.material.isTranslucent) {
                return TranslucentEntityRenderType.get(data.texture);
            }
            return RenderTypes.entityCutout(data.texture);

        }else if (layer) {
            return RenderTypes.outline(data.texture);
        }
        return null;
    }

    @NotNull
    default ModelState getRenderPhase(){
        return RenderPhase.INITIAL;
    }

    default void setRenderPhase(ModelState state){

    }
}
