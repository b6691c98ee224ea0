// Stand-in for the game's texture helper: preparing GPU storage for an image does nothing here.
package com.mojang.blaze3d.platform;

public final class TextureUtil {
    private TextureUtil() {
    }

    public static void prepareImage(int id, int mipLevel, int width, int height) {
    }

    // SRG name (Forge 1.19): prepareImage
    public static void m_85287_(int id, int mipLevel, int width, int height) {
        prepareImage(id, mipLevel, width, height);
    }
}
