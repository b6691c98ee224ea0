package com.obretra.bradetix;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * A player joins: the server asks its client whether it has the mod (ModPacket51; asked again at
 * a few later ticks by ModelSyncHandler.tickPlayers).
 */
public final class PlayJoinListener {
    public static void onJoin(class_3244 handler, PacketSender sender, MinecraftServer server) {
        ModNetworking.sendToPlayer(new ModPacket51(), handler.method_32311());
    }

    private PlayJoinListener() {
    }
}
