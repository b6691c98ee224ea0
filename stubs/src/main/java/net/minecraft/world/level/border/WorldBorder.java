// Stand-in for Minecraft's world border: a square around a centre, at most 59999968 blocks wide.
package net.minecraft.world.level.border;

public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = getAbsoluteMaxSize() * 2;

    public int getAbsoluteMaxSize() {
        return 29999984;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public double getMinX() {
        return centerX - size / 2;
    }

    public double getMaxX() {
        return centerX + size / 2;
    }

    public double getMinZ() {
        return centerZ - size / 2;
    }

    public double getMaxZ() {
        return centerZ + size / 2;
    }
}
