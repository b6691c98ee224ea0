// Stand-in for the game's block entity render state (later versions): where a block entity is drawn in a frame.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.BlockPos;

public class BlockEntityRenderState {
    public BlockPos blockPos = BlockPos.ZERO;
}
