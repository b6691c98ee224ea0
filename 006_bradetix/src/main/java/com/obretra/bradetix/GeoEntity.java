package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * A renderer of built models: its model provider, the texture of an object, and drawing a model.
 */
public interface GeoEntity<T> {
    ModelProvider<T> getGeoModelProvider();

    ResourceLocation getTextureLocation(T object);

    void render(BoneTree model, T object, float partialTick, RenderType renderType, PoseStack poseStack, MultiBufferSource bufferSource,
            VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha);
}
