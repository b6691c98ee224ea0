/*
 * Runs the mod's per-tick client work: while the mod is available, each tick advances a shared
 * counter, ticks the texture, model and sound managers, records the window refresh rate and sends
 * the local player's variable data. The second overload increments the same static counter, so
 * `getTickCounter` reflects whichever handler is running.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(value = {Dist.CLIENT})
public class ClientTickHandler {
    // Ticks counted since class load; as an int it wraps negative after Integer.MAX_VALUE
    // increments.
    private static int tickCounter = 0;
    // Returned by `getRefreshRate` until the first available tick overwrites it.
    private static int refreshRate = 60;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre tick) {
        // Returning first leaves the counter and refresh rate frozen while unavailable.
        if (!BradeTix.isAvailable()) {
            return;
        }
        tickCounter++;
        TextureCache.tick();
        ModelSyncManager.flushLoadQueue();
        SoundStreamManager.tick();
        refreshRate = Minecraft.getInstance().getWindow().getRefreshRate();
        LocalPlayer localPlayer = Minecraft.getInstance().player;
        // The player is null while no world is loaded.
        if (localPlayer != null) {
            PlayerVariableData.find(localPlayer).ifPresent(PlayerVariableData::sendVariables);
        }
    }

    public static int getTickCounter() {
        return tickCounter;
    }

    public static int getRefreshRate() {
        return refreshRate;
    }

    /**
     * The Fabric form (004's, START_CLIENT_TICK; registered only while the mod is available).
     */
    public static void onClientTick(class_310 minecraft) {
        tickCounter++;
        DynamicTextureCache.tick();
        ModelCache.flush();
        class_746 localPlayer = minecraft.field_1724;
        if (localPlayer != null) {
            localPlayer.o00OOooo0Oo0O00OoOooo0o0().ifPresent(PlayerModelCache::sendPendingPacket);
        }
    }
}
