/*
 * Base class for renderers that draw a model controller: a subclass implements render, and the
 * render type for a texture defaults to RenderType.m_110452_.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Forge120EntityModelRenderer<T extends AbstractModelController<?, ?>> {
    public abstract void render(PoseStack poseStack, MultiBufferSource multiBufferSource, int i, T t, float f, float f2, float f3, float f4, float f5, float f6);

    /**
     * Subclasses may override this to choose another render type for the texture.
     */
    public RenderType getRenderType(ResourceLocation resourceLocation) {
        return RenderType.m_110452_(resourceLocation);
    }
}
