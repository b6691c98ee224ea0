// Stand-in for the game's picture-in-picture render state (later versions): what a GUI element drawn into its own
// texture holds for one frame.
package net.minecraft.client.renderer.state.gui.pip;

public interface PictureInPictureRenderState {
}
