/*
 * Wraps a native handle as an AbstractTexture whose load step binds the texture and then calls a
 * native method. When that load is called off the render thread, the work is queued on the render
 * thread instead. Each instance is registered with a cleanup callback at construction and can
 * carry a read-only map of variant textures keyed by TextureVariant.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.NotNull;

public class MaterialTexture extends AbstractTexture {

    private final long nativeHandle;
    private Map<TextureVariant, MaterialTexture> variants = Reference2ReferenceMaps.emptyMap();

    public MaterialTexture(long nativeHandle) {
        super();
        this.nativeHandle = nativeHandle;
        ModelRegistry2.registerCleanup(this, MaterialTexture::oooooOo0oO0oo0oo0oOOoOOo);
    }

    public void m_6704_(@NotNull ResourceManager resourceManager) {
        if (!RenderSystem.isOnRenderThreadOrInit()) {
            // Off the render thread the bind and native call are queued with recordRenderCall
            // rather than run immediately.
            RenderSystem.recordRenderCall(this::bindAndInit);
        } else {
            bindAndInit();
        }
    }

    private void bindAndInit() {
        // In both paths the texture is bound before the native call runs.
        GlStateManager._bindTexture(m_117963_());
        OoOoOOO00OoOo00oooOoo00();
    }


    // Implemented in native code
    private native void OoOoOOO00OoOo00oooOoo00();

    private native void oooooOo0oO0oo0oo0oOOoOOo();

    private void setVariants(Map<TextureVariant, MaterialTexture> variants) {
        // Copies into a new identity-keyed map and wraps it as unmodifiable, so later changes to
        // the caller's map do not show through.
        this.variants = Reference2ReferenceMaps.unmodifiable(new Reference2ReferenceOpenHashMap<>(variants));
    }

    public Map<TextureVariant, MaterialTexture> getVariants() {
        return variants;
    }

}
