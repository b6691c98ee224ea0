package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(value = {Dist.CLIENT})
public class ClientTickHandler {
    // Counts only ticks while the mod is available; an int, so it wraps negative on overflow.
    private static int tickCounter = 0;
    // Holds 60 until the first available tick reads the window.
    private static int refreshRate = 60;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre tick) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        tickCounter++;
        TextureCache.tick();
        ModelSyncManager.flushLoadQueue();
        SoundStreamManager.tick();
        refreshRate = Minecraft.getInstance().getWindow().getRefreshRate();
        LocalPlayer localPlayer = Minecraft.getInstance().player;
        if (localPlayer != null) {
            // Variables are sent only when a local player exists and has variable data.
            PlayerVariableData.find(localPlayer).ifPresent(PlayerVariableData::sendVariables);
        }
    }

    public static int getTickCounter() {
        return tickCounter;
    }

    public static int getRefreshRate() {
        return refreshRate;
    }
}
