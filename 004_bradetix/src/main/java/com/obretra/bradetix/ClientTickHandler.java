/*
 * Runs once per client tick: counts ticks, advances the dynamic texture cache, flushes the model
 * cache and, when a local player exists, sends its pending model packet.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_746;

public class ClientTickHandler {
    private static int tickCount;

    public static void onClientTick(class_310 minecraft) {
        tickCount++;
        DynamicTextureCache.tick();
        ModelCache.flush();
        class_746 localPlayer = minecraft.field_1724;
        if (localPlayer != null) {
            localPlayer.o00OOooo0Oo0O00OoOooo0o0().ifPresent(PlayerModelCache::sendPendingPacket);
        }
    }

    public static int getTickCount() {
        return tickCount;
    }
}
