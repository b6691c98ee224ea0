// Stand-in for a score under its Forge 1.16 (MCP) name: its points.
package net.minecraft.scoreboard;

public class Score {
    private int points;

    public void setScorePoints(int points) {
        this.points = points;
    }

    /** The points. */
    public int func_96652_c() {
        return points;
    }
}
