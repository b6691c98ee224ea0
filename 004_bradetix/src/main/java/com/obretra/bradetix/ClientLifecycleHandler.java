package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * The client joining and leaving a server (as the Forge 1.20 version's ServerJoinHandler): once
 * the local player is loaded on a remote server, the player is told after three seconds if that
 * server doesn't have the mod; leaving ends the session.
 */
public final class ClientLifecycleHandler {
    // Set on the first local-player load and cleared on disconnect, so the check runs once per
    // session.
    private static boolean joined = false;

    public static void onEntityLoad(class_1297 entity, class_638 world) {
        if (joined || !(entity instanceof class_746 localPlayer)) {
            return;
        }
        joined = true;
        if (class_310.method_1551().method_1542()) {
            return;
        }
        new Thread(() -> {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException ignored) {
            }
            class_310.method_1551().execute(() -> {
                if (!ModNetworking.isClientModded()) {
                    localPlayer.method_43496(class_2561.method_43471("message.yes_steve_model.client.server_not_found"));
                }
            });
        }).start();
    }

    public static void onDisconnect(class_634 handler, class_310 client) {
        joined = false;
    }

    private ClientLifecycleHandler() {
    }
}
