package com.obretra.bradetix;

import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class DisconnectHandler {

    public static void handleDisconnect(class_3244 handler, MinecraftServer server) {
        // Sync runs only for a player on a modded connection.
        if (ModNetworking.isPlayerModded(handler.method_32311())) {
            PlayerModelSync.syncPlayer(handler.method_32311().method_5667());
        }
    }
}
