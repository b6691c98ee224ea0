// Stand-in for the game's block directions: their steps and horizontal index.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, -1),
    UP(0, 1, 0, -1),
    NORTH(0, 0, -1, 2),
    SOUTH(0, 0, 1, 0),
    WEST(-1, 0, 0, 1),
    EAST(1, 0, 0, 3);

    private final int stepX;
    private final int stepY;
    private final int stepZ;
    private final int data2d;

    Direction(int stepX, int stepY, int stepZ, int data2d) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.data2d = data2d;
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    public int get2DDataValue() {
        return data2d;
    }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** step (SRG name, Forge 1.19): the direction's unit vector in the vector type before 1.19.3. */
    public com.mojang.math.Vector3f m_122432_() {
        return new com.mojang.math.Vector3f(stepX, stepY, stepZ);
    }

    // SRG names (Forge 1.20): getStepX, getStepZ, get2DDataValue, getOpposite
    public int m_122429_() {
        return getStepX();
    }

    public int m_122431_() {
        return getStepZ();
    }

    public int m_122416_() {
        return get2DDataValue();
    }

    public Direction m_122424_() {
        return getOpposite();
    }
}
