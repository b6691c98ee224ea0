/*
 * Texture whose pixel data sits behind a native handle: construction registers the instance with
 * TextureLoader along with a static native function that frees that handle. Loading binds the GL
 * texture and then calls a native upload into it. Off the render thread, loading is deferred
 * through a recorded render call, since GL calls must run there. The texture can also expose a
 * read-only map of PBR variant textures, empty until set.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;

import net.minecraft.class_1044;
import net.minecraft.class_3300;

import org.jetbrains.annotations.NotNull;

public class NativeTexture extends class_1044 implements MultiTextured {
    private final long textureId;
    /**
     * Starts as a shared empty map, so getVariants never returns null.
     */
    private Map<PbrTextureType, NativeTexture> variants = Reference2ReferenceMaps.emptyMap();

    public NativeTexture(long id) {
        textureId = id;
        TextureLoader.register(this, id, NativeTexture::OOoOo0O0oOO0Ooo0oOo00oOO);
    }

    public void method_4625(@NotNull class_3300 resourceManager) {
        if (!RenderSystem.isOnRenderThreadOrInit()) {
            RenderSystem.recordRenderCall(this::bindAndUpload);
        } else {
            bindAndUpload();
        }
    }

    private void bindAndUpload() {
        GlStateManager._bindTexture(method_4624());
        O0O0o0o00o0000ooOOOoo0oO();
    }

    // Uploads the texture data to the currently bound GL texture
    private native void O0O0o0o00o0000ooOOOoo0oO();

    // Frees the native texture behind the given handle
    private static native void OOoOo0O0oOO0Ooo0oOo00oOO(long handle);

    private void setVariants(Map<PbrTextureType, NativeTexture> variants) {
        // Copies before wrapping, so later changes to the caller's map are not seen.
        this.variants = Reference2ReferenceMaps.unmodifiable(new Reference2ReferenceOpenHashMap<>(variants));
    }

    @Override
    public Map<PbrTextureType, ? extends class_1044> getVariants() {
        return variants;
    }
}
