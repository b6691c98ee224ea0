package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Handles client-side tick events for YSM model updates.
 */
public class ClientTickHandler {
    /**
     * Counts ticks since class load and is never reset here. After Integer.MAX_VALUE ticks it
     * wraps to a negative value.
     */
    private static int tickCounter = 0;
    /**
     * 60 holds only until the first tick, which overwrites it.
     */
    private static int refreshInterval = 60;

    public static void onClientTick(class_310 client) {
        // Increment global tick counter
        tickCounter++;

        // Advance the per-tick subsystems
        ParticleTicker.tick();
        AnimationTicker.tick();
        EffectTicker.tick();

        // Read the window's current value every tick
        refreshInterval = class_310.method_1551().method_22683().method_22092();

        // The player may be null; marking is then skipped for this tick.
        class_746 player = client.field_1724;
        if (player != null) {
            player.getCapability(ModelComponentType.PLAYER_ANIMATABLE).ifPresent(ItemMarker::mark);
        }
    }

    public static int getTickCounter() {
        return tickCounter;
    }

    public static int getRefreshInterval() {
        return refreshInterval;
    }
}
