// Stand-in for the game's block entity: a block's own data in the world (the project only keeps them in a cache).
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
