// Stand-in for a texture atlas under its Forge 1.16 (MCP/SRG) names: the location of its texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class AtlasTexture {
    /** The block atlas. */
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    private final ResourceLocation location;

    public AtlasTexture(ResourceLocation location) {
        this.location = location;
    }

    /** Its texture location. */
    public ResourceLocation func_229223_g_() {
        return location;
    }
}
