package com.obretra.bradetix;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Joins the mod's commands to the game's dispatcher (as 002's ModCommands does for its version).
 */
@EventBusSubscriber
public final class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // When the mod is unavailable only the message command answers, under the same root.
        if (!BradeTix.isAvailable()) {
            CommandRegistrar.registerMessageCommand(event.getDispatcher());
            return;
        }
        CommandRegistrar.register(event.getDispatcher());
    }
}
