// Stand-in for Minecraft's dimension type: one per kind of level.
package net.minecraft.world.level.dimension;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType();
}
