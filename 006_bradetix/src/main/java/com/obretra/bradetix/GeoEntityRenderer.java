/*
 * Abstract base for drawing an entity through a wrapped GeoEntity; subclasses implement render,
 * and the protected helpers form a chain. renderVisible returns early when t.m_20145_() is true
 * and otherwise calls renderLiving. renderLiving skips entities that are not living, builds a
 * render type from the texture location, gets the model from the provider by the entity's model
 * location, and passes it, with a buffer for that render type, to the GeoEntity's render method.
 * Texture and model provider lookups are delegated to the wrapped GeoEntity.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public abstract class GeoEntityRenderer<T extends Entity & AnimatableModel> {
    protected final GeoEntity<T> geoRenderer;

    public GeoEntityRenderer(GeoEntity<T> geoEntity) {
        this.geoRenderer = geoEntity;
    }

    @SyncedMember
    public abstract void render(PoseStack poseStack, MultiBufferSource bufferSource, int i, T t,
            float f, float f2, float f3, float f4, float f5, float f6);

    protected void renderVisible(ModelProvider<T> modelProvider, ResourceLocation resourceLocation,
            PoseStack poseStack, MultiBufferSource bufferSource, int i, T t, float f, float f2,
            float f3, float f4) {
        if (t.m_20145_()) {
            return;
        }
        renderLiving(modelProvider, resourceLocation, poseStack, bufferSource, i, t, f, f2, f3, f4);
    }

    protected void renderLiving(ModelProvider<T> modelProvider, ResourceLocation resourceLocation,
            PoseStack poseStack, MultiBufferSource bufferSource, int i, T t, float f, float f2,
            float f3, float f4) {
        // Anything that is not a LivingEntity is skipped, because LivingEntityRenderer.m_115338_
        // below takes the LivingEntity cast made here.
        if (!(t instanceof LivingEntity livingEntity)) {
            return;
        }
        RenderType renderType = getRenderType(resourceLocation);
        // The same render type picks the vertex buffer from bufferSource, so the model and its
        // buffer always match.
        getRenderer().render(modelProvider.getModel(modelProvider.getModelLocation(t)), t, f,
                renderType, poseStack, bufferSource, bufferSource.m_6299_(renderType), i,
                LivingEntityRenderer.m_115338_(livingEntity, 0.0f), f2, f3, f4, 1.0f);
    }

    public RenderType getRenderType(ResourceLocation resourceLocation) {
        return RenderType.m_110452_(resourceLocation);
    }

    public ModelProvider<T> getModelProvider() {
        return this.geoRenderer.getGeoModelProvider();
    }

    public GeoEntity<T> getRenderer() {
        return this.geoRenderer;
    }

    protected ResourceLocation getTexture(T t) {
        return this.geoRenderer.getTextureLocation(t);
    }
}
