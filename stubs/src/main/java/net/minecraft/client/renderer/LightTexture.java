// Stand-in for the game's light texture: packs block and sky light into the light coordinates vertices carry.
package net.minecraft.client.renderer;

public class LightTexture {
    public static int pack(int blockLight, int skyLight) {
        return blockLight << 4 | skyLight << 20;
    }

    // SRG name (Forge 1.20): pack
    public static int m_109885_(int blockLight, int skyLight) {
        return pack(blockLight, skyLight);
    }
}
