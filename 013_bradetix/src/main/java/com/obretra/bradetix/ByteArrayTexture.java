/*
 * Keeps encoded image bytes and, when the texture's load hook runs, decodes them with NativeImage
 * and passes the decoded width, height and image to TextureUtil and NativeImage calls. If the hook
 * runs off the render thread, the work is queued to run on that thread later. Two parallel hook
 * and upload pairs do the same steps under different method names.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.client.renderer.texture.Texture;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.resources.IResourceManager;

public class ByteArrayTexture extends Texture {
    /**
     * Held by reference from the constructor and read again each time an upload runs.
     */
    private final byte[] data;

    public ByteArrayTexture(byte[] data) {
        this.data = data;
    }

    @Override
    @ClientOnly
    public void func_195413_a(@Nonnull IResourceManager manager) {
        // Outside the render thread and init, the upload is queued with recordRenderCall instead
        // of run now.
        if (!RenderSystem.isOnRenderThreadOrInit()) {
            RenderSystem.recordRenderCall(this::upload);
        } else {
            upload();
        }
    }

    private void upload() {
        try {
            NativeImage nativeImage = NativeImage.func_195713_a(new ByteArrayInputStream(data));
            int width = nativeImage.func_195702_a();
            int height = nativeImage.func_195714_b();
            TextureUtil.func_225681_a_(this.func_110552_b(), 0, width, height);
            // Uses the width and height read from this same decoded image, so the call covers the
            // whole image.
            nativeImage.func_227789_a_(0, 0, 0, 0, 0, width, height, false, false, false, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The Forge 1.19 form (006): the same load under that version's names; the ResourceManager passed
    // is not used.
    @SyncedMember
    @Override
    public void m_6704_(@Nonnull net.minecraft.server.packs.resources.ResourceManager manager) {
        // Same thread check as the other hook, so uploadImage runs either now or queued.
        if (!RenderSystem.m_69587_()) {
            RenderSystem.m_69879_(this::uploadImage);
        } else {
            this.uploadImage();
        }
    }

    private void uploadImage() {
        try {
            com.mojang.blaze3d.platform.NativeImage image = com.mojang.blaze3d.platform.NativeImage.m_85058_(new ByteArrayInputStream(this.data));
            int width = image.m_84982_();
            int height = image.m_85084_();
            com.mojang.blaze3d.platform.TextureUtil.m_85287_(this.m_117963_(), 0, width, height);

            image.m_85013_(0, 0, 0, 0, 0, width, height, false, false, false, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
