// Stand-in for the game's frame timer: the partial tick between game ticks (a whole tick here); 1.20's Timer
// before it.
package net.minecraft.client;

public class DeltaTracker extends Timer {
    private float partialTick = 1.0F;

    public float getGameTimeDeltaPartialTick(boolean runsNormally) {
        return partialTick;
    }
}
