/*
 * Listens on the client for the local player's first level join per connection. When
 * Minecraft.m_91087_().m_91090_() is false, it warns the player after three seconds if the
 * connection's server lacks the mod. Logging out resets the state and clears the client model
 * cache.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = {Dist.CLIENT})
public class ServerJoinHandler {
    private static boolean joined = false;

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent entityJoinLevelEvent) {
        if (joined || !(entityJoinLevelEvent.getEntity() instanceof LocalPlayer)) {
            return;
        }
        LocalPlayer localPlayer = (LocalPlayer) entityJoinLevelEvent.getEntity();
        // The flag is set before the m_91090_ check, so any later join returns early until logging
        // out clears it.
        joined = true;
        if (Minecraft.m_91087_().m_91090_()) {
            return;
        }
        new Thread(() -> {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
            }
            // The delayed check is handed back to the Minecraft executor instead of running on the
            // sleeping thread.
            Minecraft.m_91087_().execute(() -> {
                Connection connection = localPlayer.f_108617_.m_104910_();
                if (connection.m_129536_() && !ModelSyncTracker.isServerModded(connection)) {
                    localPlayer.m_213846_(Component.m_237115_("message.yes_steve_model.client.server_not_found"));
                }
            });
        }).start();
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut loggingOut) {
        if (joined) {
            joined = false;
            ClientModelManager.clearCache();
        }
    }
}
