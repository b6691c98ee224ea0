/*
 * Base render layer for entities that are both a LivingEntity and a CachedModel. Each subclass
 * supplies two per-entity functions, one giving a texture location and one a model location.
 * renderModel resolves the model location through the model provider and draws it with the entity
 * provider, between two matrix stack calls.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.function.Function;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;

public abstract class AbstractModelLayer<T extends LivingEntity & CachedModel> extends ModelRenderLayer<T> {
    protected final Function<T, ResourceLocation> textureGetter;
    protected final Function<T, ResourceLocation> modelGetter;
    /**
     * Holds the same provider object that the constructor passes to the superclass.
     */
    protected ModelProvider<T> model;

    public AbstractModelLayer(ModelProvider<T> renderer, Function<T, ResourceLocation> textureGetter, Function<T, ResourceLocation> modelGetter) {
        super(renderer);
        this.model = renderer;
        this.textureGetter = textureGetter;
        this.modelGetter = modelGetter;
    }

    protected void renderModel(T entity, float currentPartialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int light, RenderType type) {
        matrixStack.func_227860_a_();
        // The vertex buffer is fetched from buffer with the same type that is passed to render, so
        // the caller's type decides both.
        this.getEntityProvider().render(this.getModelProvider().getModel(this.modelGetter.apply(entity)), entity, currentPartialTicks, type, matrixStack, buffer, buffer.getBuffer(type), light, OverlayTexture.field_229196_a_, 1.0f, 1.0f, 1.0f, 1.0f);
        matrixStack.func_227865_b_();
    }
}
