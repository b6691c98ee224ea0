/*
 * Sends an InitialSyncPacket through AnimationConfig to each server-side player as they log in.
 */
package com.bradetix;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber
public final class PlayerLoginHandler {
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Nothing is sent when BradeTix.isAvailable() is false; the ServerPlayer check also skips
        // client-side player entities.
        if (!BradeTix.isAvailable()) return;
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            AnimationConfig.sendTo(new InitialSyncPacket(), serverPlayer);
        }
    }
}
