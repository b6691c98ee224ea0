// Stand-in for the game's player skin under its later package: the body, cape and elytra textures (the last two
// may be absent) and the model kind.
package net.minecraft.world.entity.player;

import net.minecraft.core.ClientAsset;

public record PlayerSkin(ClientAsset.Texture body, ClientAsset.Texture cape, ClientAsset.Texture elytra,
                         net.minecraft.client.resources.PlayerSkin.Model model) {
}
