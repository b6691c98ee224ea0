// Stand-in for the game's camera render state (later versions): where the camera is in a frame; drawing does nothing.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
