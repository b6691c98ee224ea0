/*
 * Keeps a static reference to the running server from start until stop.
 */
package com.obretra.bradetix;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class ServerHolder {

    @Nullable
    private static MinecraftServer server = null;

    public static void start(MinecraftServer server) {
        ServerHolder.server = server;

        // Any model that reports not enabled schedules a RuntimeException on the server thread.
        // Its message includes the model's display name, truncated by method_10858(256).
        PlayerModelSync.sendAllModels(modelInfo -> {
            if (!modelInfo.isEnabled()) {
                server.execute(() -> {
                    throw new RuntimeException("YSM Loading Failed: " + modelInfo.getDisplayName().method_10858(256));
                });
            }
        }, null);
    }

    public static void stop(MinecraftServer server) {
        // After stop, getServer returns null until the next start.
        ServerHolder.server = null;
    }

    @Nullable
    public static MinecraftServer getServer() {
        return server;
    }
}
