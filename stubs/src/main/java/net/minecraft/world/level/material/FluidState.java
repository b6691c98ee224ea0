// Stand-in for Minecraft's FluidState: the fluid a block holds; no block of this stand-in world holds one.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();

    public boolean isEmpty() {
        return true;
    }
}
