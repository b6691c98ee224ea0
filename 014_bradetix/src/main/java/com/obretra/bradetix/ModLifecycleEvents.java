/*
 * Drives mod-bus startup. Common setup either queues a loading issue when BradeTix is unavailable,
 * or queues network registry, client registry and native initialization as main-thread work.
 * Payload registration binds the shared channel only when BradeTix is available, matching the
 * setup check.
 */
package com.obretra.bradetix;

import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.HandlerThread;

@net.neoforged.fml.common.EventBusSubscriber(bus = net.neoforged.fml.common.EventBusSubscriber.Bus.MOD)
public final class ModLifecycleEvents {
    @net.neoforged.bus.api.SubscribeEvent
    public static void onCommonSetup(final FMLCommonSetupEvent event) {
        // When unavailable, no registry is initialized and only the loading issue is queued.
        if (!BradeTix.isAvailable()) {
            event.enqueueWork(() -> {
                ModLoader.addLoadingIssue(BradeTix.getLoadingIssue());
            });
            return;
        }
        event.enqueueWork(() -> {
            NetworkRegistry.init();
            ClientRegistry.init();
            initialize();
        });
    }

    @net.neoforged.bus.api.SubscribeEvent
    public static void onRegisterPayloads(final RegisterPayloadHandlersEvent event) {
        // Skipping here keeps the channel unregistered whenever setup skipped the registries.
        if (!BradeTix.isAvailable())
            return;
        // optional() lets peers without this channel still connect, and handlers run on the main
        // thread.
        final var registrar = event.registrar("2.6.0").optional().executesOn(HandlerThread.MAIN);
        // The same CHANNEL object supplies the payload type, the codec and the handler for both
        // directions.
        registrar.playBidirectional(
                NetworkRegistry.CHANNEL.getType(),
                NetworkRegistry.CHANNEL,
                NetworkRegistry.CHANNEL);
    }

    private static void initialize() {
        final Component error = (Component) oOoo00O0o0oO0o0oO00OO0O0();
        // A non-null result aborts setup, and the message is cut to 256 characters.
        if (error != null)
            throw new RuntimeException("YSM Initialization Failed: " + error.getString(256));
        // The hook is added only after a successful initialization, so the shutdown native runs at
        // exit only in that case.
        Runtime.getRuntime().addShutdownHook(new java.lang.Thread(ModLifecycleEvents::OO000o0ooOooooOOOOO0Ooo0));
    }

    // Returns a Component describing the failure, or null when initialization succeeded.
    private static native Object oOoo00O0o0oO0o0oO00OO0O0();

    /**
     * Runs on the shutdown-hook thread, not the main thread.
     */
    private static native void OO000o0ooOooooOOOOO0Ooo0();
}
