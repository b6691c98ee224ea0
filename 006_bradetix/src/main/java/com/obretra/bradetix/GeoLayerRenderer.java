/*
 * Abstract entity renderer that draws each entity with a model chosen per entity. modelFunction
 * maps the entity to a location, getModelProvider resolves that location to a model, and the
 * stored ModelRenderer draws it with the caller's render type. textureFunction is only stored here
 * and is left for subclasses.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class GeoLayerRenderer<T extends LivingEntity & AnimatableModel> extends GeoEntityRenderer<T> {

    protected final Function<T, ResourceLocation> textureFunction;

    protected final Function<T, ResourceLocation> modelFunction;

    protected ModelRenderer<T> renderer;

    public GeoLayerRenderer(ModelRenderer<T> renderer, Function<T, ResourceLocation> textureResolver, Function<T, ResourceLocation> modelResolver) {
        super(renderer);
        this.renderer = renderer;
        this.textureFunction = textureResolver;
        this.modelFunction = modelResolver;
    }

    /**
     * The draw sits between poseStack.m_85836_ and m_85849_. The vertex buffer comes from
     * bufferSource for the same renderType that is passed to render, and the four trailing 1.0f
     * values are passed unchanged.
     */
    protected void renderModel(T entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, RenderType renderType) {
        poseStack.m_85836_();
        this.getRenderer().render(this.getModelProvider().getModel(this.modelFunction.apply(entity)), entity, partialTick, renderType, poseStack, bufferSource, bufferSource.m_6299_(renderType), packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }
}
