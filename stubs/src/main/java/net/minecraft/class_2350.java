// Stand-in for Minecraft's direction (Direction), in intermediary names (the Fabric parts): the six directions; the
// horizontal ones are numbered south, west, north, east from 0, the vertical ones -1.
package net.minecraft;

public enum class_2350 {
    DOWN(-1), UP(-1), NORTH(2), SOUTH(0), WEST(1), EAST(3);

    private final int horizontal;

    class_2350(int horizontal) {
        this.horizontal = horizontal;
    }

    public int method_10161() {
        return horizontal;
    }
}
