// Stand-in for Minecraft's Block: a block type with its registry holder (tags), name and default state.
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final Holder.Reference<Block> holder = new Holder.Reference<>(this);
    private final BlockState defaultState = new BlockState(this);

    public Holder.Reference<Block> builtInRegistryHolder() {
        return holder;
    }

    public MutableComponent getName() {
        ResourceLocation key = BuiltInRegistries.BLOCK.getKey(this);
        return Component.translatable("block." + key.getNamespace() + "." + key.getPath().replace('/', '.'));
    }

    /**
     * Each block has one state with no properties here, whereas the game builds it from the
     * block's state definition.
     */
    public BlockState defaultBlockState() {
        return defaultState;
    }
}
