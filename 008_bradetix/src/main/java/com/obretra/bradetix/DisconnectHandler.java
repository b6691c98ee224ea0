package com.obretra.bradetix;

import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class DisconnectHandler {

    public static void handleDisconnect(class_3244 handler, MinecraftServer server) {
        // Sync runs only when ModelSyncConfig.shouldSync accepts the method_32311 result.
        if (ModelSyncConfig.shouldSync(handler.method_32311())) {
            ModelSyncManager.syncToPlayer(handler.method_32311().method_5667());
        }
    }
}
