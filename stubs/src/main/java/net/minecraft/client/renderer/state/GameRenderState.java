// Stand-in for the game's frame render state (later versions): what one frame draws; here its level part.
package net.minecraft.client.renderer.state;

public class GameRenderState {
    public final LevelRenderState levelRenderState = new LevelRenderState();
}
