// Stand-in for the game's frame timer of 1.20 (DeltaTracker later): the time of the last frame, which the game
// advances before each tick. It implements the mod's TimerAccessor, as that mixin makes of it.
package net.minecraft.client;

public class Timer implements com.obretra.bradetix.mixin.client.TimerAccessor {
    private long lastMs;

    /** The game's frame: the timer moves to this time (ms). */
    public void advanceTime(long timeMs) {
        lastMs = timeMs;
    }

    @Override
    public long getLastMs() {
        return lastMs;
    }
}
