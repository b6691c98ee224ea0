// Stand-in for the game's missing-texture sprite: its location and its one texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class MissingTextureAtlasSprite {
    private static final net.minecraft.resources.Identifier MISSING_TEXTURE_LOCATION = net.minecraft.resources.Identifier.withDefaultNamespace("missingno");

    private static final AbstractTexture MISSING_TEXTURE = new AbstractTexture() {
    };

    public static AbstractTexture getTexture() {
        return MISSING_TEXTURE;
    }

    public static net.minecraft.resources.Identifier getLocation() {
        return MISSING_TEXTURE_LOCATION;
    }

    // SRG name (Forge): getLocation
    public static ResourceLocation m_118071_() {
        return getLocation();
    }
}
