// Stand-in for the game's direction under its Forge 1.16 (MCP/SRG) names: the six faces of a block, each with its
// unit vector.
package net.minecraft.util;

import net.minecraft.util.math.vector.Vector3f;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Its unit vector. */
    public Vector3f func_229386_k_() {
        return new Vector3f(x, y, z);
    }
}
