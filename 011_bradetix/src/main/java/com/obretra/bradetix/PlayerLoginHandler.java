/*
 * Sends each player logging in on the server a new ModelSyncRequest through ModelSyncTracker;
 * login events whose entity is not a ServerPlayer are ignored.
 */
package com.obretra.bradetix;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public final class PlayerLoginHandler {
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer) {
            ModelSyncTracker.sync(new ModelSyncRequest(), (ServerPlayer) event.getEntity());
        }
    }
}
