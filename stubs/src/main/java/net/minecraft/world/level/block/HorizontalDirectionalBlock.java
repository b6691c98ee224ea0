// Stand-in for the game's horizontally facing block: its facing property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock {
    public static final DirectionProperty FACING = new DirectionProperty("facing");

    // SRG name (Forge 1.20): FACING
    public static final DirectionProperty f_54117_ = FACING;
}
