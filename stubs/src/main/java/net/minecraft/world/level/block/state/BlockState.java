// Stand-in for Minecraft's BlockState: a block in the world; tag checks go to its block.
package net.minecraft.world.level.block.state;

import java.util.stream.Stream;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Unlike the game's immutable block states, setValue here changes this state and returns it, and
 * accepts any property, where the game throws for one the block lacks.
 */
public class BlockState {
    private final Block block;
    private final java.util.Map<net.minecraft.world.level.block.state.properties.Property<?>, Object> values = new java.util.HashMap<>();

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public Stream<TagKey<Block>> getTags() {
        return block.builtInRegistryHolder().tags();
    }

    public boolean is(Block block) {
        return this.block == block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean is(TagKey<Block> tag) {
        return block.builtInRegistryHolder().is(tag);
    }

    @SuppressWarnings("unchecked")
    public <T> java.util.Optional<T> getOptionalValue(net.minecraft.world.level.block.state.properties.Property<T> property) {
        return java.util.Optional.ofNullable((T) values.get(property));
    }

    public <T> BlockState setValue(net.minecraft.world.level.block.state.properties.Property<T> property, T value) {
        values.put(property, value);
        return this;
    }

    // SRG name (Forge 1.20): getOptionalValue
    public <T> java.util.Optional<T> m_61145_(net.minecraft.world.level.block.state.properties.Property<T> property) {
        return getOptionalValue(property);
    }
}
