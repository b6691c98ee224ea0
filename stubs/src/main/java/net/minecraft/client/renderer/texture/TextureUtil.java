// Stand-in for the game's texture helper under its Forge 1.16 (MCP/SRG) names: GPU storage for a texture does nothing.
package net.minecraft.client.renderer.texture;

public class TextureUtil {
    /** Prepares the texture's storage. */
    public static void func_225681_a_(int textureId, int mipmapLevel, int width, int height) {
    }
}
