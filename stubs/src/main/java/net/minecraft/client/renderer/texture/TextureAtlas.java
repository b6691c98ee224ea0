// Stand-in for the game's texture atlas: the sprites of one sheet, known by its location (e.g. the block atlas).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas extends AbstractTexture {
    public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    private final ResourceLocation location;

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation location() {
        return location;
    }

    // SRG name (Forge 1.19): location
    public ResourceLocation m_118330_() {
        return location();
    }
}
