// Stand-in for the game's avatar render state (later versions): a player's frame, with the parrots on its shoulders.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.animal.Parrot;

public class AvatarRenderState extends HumanoidRenderState {
    public Parrot.Variant parrotOnLeftShoulder;
    public Parrot.Variant parrotOnRightShoulder;
    public boolean isSpectator;
    public net.minecraft.world.entity.player.PlayerSkin skin;
    public boolean showCape;
}
