/*
 * Mod-bus subscriber that wires startup in two phases, both gated on BradeTix.isAvailable. When it
 * is unavailable, setup queues a loading issue and no payload is registered. Otherwise setup
 * queues packet, client and native initialization, and payload registration adds one bidirectional
 * sync payload.
 */
package com.obretra.bradetix;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.HandlerThread;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public final class ModEventHandler {

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        if (!BradeTix.isAvailable()) {
            // enqueueWork defers the call to the main thread after parallel setup, where adding a
            // loading issue is done.
            event.enqueueWork(() -> ModLoader.addLoadingIssue(BradeTix.getLoadingIssue()));
            return;
        }
        // Order matters: PacketSender and ClientInitializer run before the native call, which can
        // abort startup with an exception.
        event.enqueueWork(() -> {
            PacketSender.init();
            ClientInitializer.init();
            initializeAfterSetup();
        });
    }

    @SubscribeEvent
    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // optional() lets the connection proceed when the other side lacks this channel, and
        // handlers run on the main thread; the same object serves as type, codec and handler.
        event.registrar("2.6.0")
                .optional()
                .executesOn(HandlerThread.MAIN)
                .playBidirectional(PacketSender.SYNC_PAYLOAD.type(),
                        PacketSender.SYNC_PAYLOAD, PacketSender.SYNC_PAYLOAD);
    }

    private static void initializeAfterSetup() {
        Component error = (Component) O0ooOo00o00000OoOOoOOOoO();
        if (error != null) {
            // getString(256) caps the message at 256 characters.
            throw new RuntimeException("YSM Initialization Failed: " + error.getString(256));
        }
        // The native cleanup hook is registered only when initialization returned null.
        Runtime.getRuntime().addShutdownHook(new Thread(ModEventHandler::O0OOoooOOOO0oo0o0OoO0oO0));
    }

    // Native initialization; returns an error Component or null on success
    private static native Object O0ooOo00o00000OoOOoOOOoO();

    // Native cleanup run from the shutdown hook
    private static native void O0OOoooOOOO0oo0o0OoO0oO0();
}
