// Stand-in for Minecraft's Block: a block type with its registry holder (tags) and default state.
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Holder.Reference<Block> holder = new Holder.Reference<>(this);
    private final BlockState defaultState = new BlockState(this);

    public Holder.Reference<Block> builtInRegistryHolder() {
        return holder;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
