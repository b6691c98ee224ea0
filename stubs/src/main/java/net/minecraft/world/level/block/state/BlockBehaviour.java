// Stand-in for Minecraft's BlockBehaviour: the common base of blocks.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
}
