package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.EntityRenderHook;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Makes every entity renderer an EntityRenderHook: invokeRender runs the base entity render (the
 * name tag) for a living entity whose model the mod's renderer has drawn.
 */
@Mixin(EntityRenderer.class)
public abstract class EntityRendererMixin<T extends Entity> implements EntityRenderHook {
    @Shadow
    protected abstract boolean shouldShowName(T entity);

    @Shadow
    protected abstract void renderNameTag(T entity, Component displayName, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick);

    @Override
    @SuppressWarnings("unchecked")
    public void invokeRender(LivingEntity entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (shouldShowName((T) entity)) {
            renderNameTag((T) entity, entity.getDisplayName(), poseStack, bufferSource, packedLight, partialTick);
        }
    }
}
