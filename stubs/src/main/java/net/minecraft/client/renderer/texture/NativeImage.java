// Stand-in for a decoded image under its Forge 1.16 (MCP/SRG) names: read from PNG bytes (its size kept); uploading
// to the GPU does nothing.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage {
    private final int width;
    private final int height;

    private NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Reads a PNG image. */
    public static NativeImage func_195713_a(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("Not an image");
        return new NativeImage(image.getWidth(), image.getHeight());
    }

    /** Width. */
    public int func_195702_a() {
        return width;
    }

    /** Height. */
    public int func_195714_b() {
        return height;
    }

    /** Uploads a part of it to the bound texture. */
    public void func_227789_a_(int level, int xOffset, int yOffset, int unpackSkipPixels, int unpackSkipRows, int width, int height,
                               boolean blur, boolean clamp, boolean mipmap, boolean autoClose) {
    }
}
