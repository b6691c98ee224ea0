/*
 * Texture whose image comes from an in-memory byte array rather than a resource; loading runs
 * uploadImage directly when RenderSystem.m_69587_ reports true and otherwise hands it to
 * RenderSystem.m_69879_ to run later, and the resource manager argument is not used.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.NotNull;

public class ByteArrayTexture extends AbstractTexture {
    private final byte[] bytes;

    public ByteArrayTexture(byte[] bytes) {
        this.bytes = bytes;
    }

    @SyncedMember
    public void m_6704_(@NotNull ResourceManager manager) {
        if (!RenderSystem.m_69587_()) {
            RenderSystem.m_69879_(this::uploadImage);
        } else {
            this.uploadImage();
        }
    }

    /**
     * Decodes the stored bytes into a NativeImage, prepares the texture at the id from m_117963_
     * with 0 and the image's width and height, then passes the image to m_85013_ with zero offsets
     * and the full size; if the bytes cannot be decoded the IOException is printed and the texture
     * gets no image data.
     */
    private void uploadImage() {
        try {
            NativeImage image = NativeImage.m_85058_(new ByteArrayInputStream(this.bytes));
            int width = image.m_84982_();
            int height = image.m_85084_();
            TextureUtil.m_85287_(this.m_117963_(), 0, width, height);

            image.m_85013_(0, 0, 0, 0, 0, width, height, false, false, false, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
