// Stand-in for the game's client assets (later versions): a texture asset and the path it is drawn from.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public final class ClientAsset {
    private ClientAsset() {
    }

    public record Texture(Identifier texturePath) {
    }
}
