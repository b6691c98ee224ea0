/*
 * Runs before the server starts, and only when BradeTix reports itself available. It sends all
 * models, and for each reported entry that is not visible it queues on the server thread a
 * RuntimeException carrying that entry's text, cut to 256 characters.
 */
package com.obretra.bradetix;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

@EventBusSubscriber
public class ServerStartupChecker {
    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        ModelSyncManager2.sendAllModels(textDisplayInfo -> {
            if (!textDisplayInfo.isVisible()) {
                event.getServer().execute(() -> {
                    throw new RuntimeException("YSM Loading Failed: " + textDisplayInfo.getText().getString(256));
                });
            }
        }, null);
    }
}
