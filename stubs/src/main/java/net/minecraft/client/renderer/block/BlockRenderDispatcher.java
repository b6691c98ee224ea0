// Stand-in for the game's block renderer; drawing does nothing here.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
