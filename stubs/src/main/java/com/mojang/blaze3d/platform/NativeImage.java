// Stand-in for the game's native image: a picture decoded from PNG bytes (its size); uploading it to the GPU does
// nothing here.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;

    private NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static NativeImage read(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) throw new IOException("Not an image");
        return new NativeImage(image.getWidth(), image.getHeight());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void close() {
    }

    // SRG names (Forge 1.19): read, getWidth, getHeight, upload
    public static NativeImage m_85058_(InputStream stream) throws IOException {
        return read(stream);
    }

    public int m_84982_() {
        return getWidth();
    }

    public int m_85084_() {
        return getHeight();
    }

    public void m_85013_(int level, int x, int y, int u, int v, int width, int height, boolean blur, boolean clamp, boolean mipmap, boolean autoClose) {
        if (autoClose) close();
    }
}
