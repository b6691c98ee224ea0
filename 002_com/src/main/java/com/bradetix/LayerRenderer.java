package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;

/**
 * A layer drawn with a custom-model entity (held items, elytra, parrots, head items).
 */
public interface LayerRenderer<TState, TData> {
    void render(SubmitNodeCollector collector, PoseStack poseStack, EntityRenderContext<?> context, TState state, TData data);
}
