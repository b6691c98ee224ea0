/*
 * A client-side player model controller that hides the local player's model in first-person view
 * and caches the model it last computed. shouldRenderModel returns false only for the LocalPlayer,
 * with a FIRST_PERSON camera, when FirstPersonCompat reports both loaded and enabled. All three
 * model getters share the single cachedModel field. On the render thread, with ModelRenderState
 * ready and visible, they return that cached model; otherwise they recompute through the parent
 * and overwrite the field.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(value = Dist.CLIENT)
public class FirstPersonModelCache extends PlayerModelController {
    private ModelAttachment<AnimatedEntity> cachedModel;

    public FirstPersonModelCache(AbstractClientPlayer abstractClientPlayer) {
        super(abstractClientPlayer, true, abstractClientPlayer instanceof LocalPlayer);
    }

    @Override
    public boolean shouldRenderModel() {
        if (this.player.getEntity() instanceof LocalPlayer) {
            return Minecraft.m_91087_().f_91066_.m_92176_() != CameraType.FIRST_PERSON
                || !FirstPersonCompat.isLoaded()
                || !FirstPersonCompat.isEnabled();
        }
        // Players other than the LocalPlayer always render.
        return true;
    }

    // Reuse the last computed model while rendering, so one frame sees a single result
    private boolean canUseCachedModel() {
        // Because one field serves getModel, getModelAtTick and getBaseModel, during a cached
        // frame all three return the same object, whichever getter filled it.
        return RenderSystem.isOnRenderThread()
            && ModelRenderState.isReady()
            && ModelRenderState.isVisible()
            && this.cachedModel != null;
    }

    @Override
    public ModelAttachment<AnimatedEntity> getModel(float f) {
        if (this.canUseCachedModel()) {
            return this.cachedModel;
        }
        // Calls made off the render thread also overwrite the cache, so their result is what the
        // next frame reuses.
        this.cachedModel = super.getModel(f);
        return this.cachedModel;
    }

    @Override
    public ModelAttachment<AnimatedEntity> getModelAtTick(float f) {
        if (this.canUseCachedModel()) {
            return this.cachedModel;
        }
        this.cachedModel = super.getModelAtTick(f);
        return this.cachedModel;
    }

    @Override
    public ModelAttachment<AnimatedEntity> getBaseModel() {
        if (this.canUseCachedModel()) {
            return this.cachedModel;
        }
        this.cachedModel = super.getBaseModel();
        return this.cachedModel;
    }
}
