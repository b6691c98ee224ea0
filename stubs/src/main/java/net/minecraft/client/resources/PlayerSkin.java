// Stand-in for the game's player skin: the skin texture location and model kind.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation texture, Model model) {
    /** The later form of the skin texture. */
    public net.minecraft.core.ClientAsset.Texture body() {
        return new net.minecraft.core.ClientAsset.Texture(net.minecraft.resources.Identifier.parse(texture.toString()));
    }

    public enum Model {
        SLIM,
        WIDE
    }
}
