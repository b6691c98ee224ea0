// Stand-in for the game's frame timer: the partial tick between game ticks (a whole tick here).
package net.minecraft.client;

public class DeltaTracker {
    private float partialTick = 1.0F;

    public float getGameTimeDeltaPartialTick(boolean runsNormally) {
        return partialTick;
    }
}
