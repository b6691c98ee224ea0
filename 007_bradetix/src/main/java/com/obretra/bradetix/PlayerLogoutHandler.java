/*
 * On a server player's logout, it pushes models for that player's UUID through ModelSyncManager2,
 * but only when BradeTix is available and PacketSender reports the player as connected.
 */
package com.obretra.bradetix;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber
public class PlayerLogoutHandler {

    /**
     * 监听玩家登出事件
     */
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!BradeTix.isAvailable()) return;

        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            if (PacketSender.isConnected(serverPlayer)) {
                ModelSyncManager2.pushModelsToPlayer(serverPlayer.getUUID());
            }
        }
    }
}
