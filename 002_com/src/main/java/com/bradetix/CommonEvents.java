/*
 * Handles mod setup and network registration. When BradeTix.isAvailable() is false, both handlers
 * skip their work, and setup only queues the stored load error. Otherwise setup queues the config
 * init, a compat reset and a native init check in that order. Payload registration binds one
 * AnimationConfig handler for both directions.
 */
package com.bradetix;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.HandlerThread;

@EventBusSubscriber
public final class CommonEvents {
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // 不可用时只报告加载问题，不执行初始化
        if (!BradeTix.isAvailable()) {
            // enqueueWork defers the call until the parallel setup phase ends and runs it on the
            // main thread.
            event.enqueueWork(() -> ModLoader.addLoadingIssue(BradeTix.getLoadError()));
            return;
        }
        event.enqueueWork(() -> {
            AnimationConfig.init();
            MaidCompat.reset();
            reportInitFailure();
        });
    }

    @SubscribeEvent
    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // The version string is matched between the two sides; optional() lets a side without this
        // channel still connect, and MAIN runs the handlers on the main thread.
        event.registrar("2.6.0")
                .optional()
                .executesOn(HandlerThread.MAIN)
                .playBidirectional(AnimationConfig.payloadHandler.type(), AnimationConfig.payloadHandler,
                        AnimationConfig.payloadHandler, AnimationConfig.payloadHandler);
    }

    private static void reportInitFailure() {
        // A non-null result is taken as an error Component, and its text, cut to 256 characters,
        // goes into an exception that aborts setup.
        var error = (Component) O0oo00O0OoooOOOO00ooO000();
        if (error != null) {
            throw new RuntimeException("YSM Initialization Failed: " + error.getString(256));
        }
        // The shutdown hook is registered only after the check passes.
        Runtime.getRuntime().addShutdownHook(new Thread(CommonEvents::oo000Oo000o0Ooooooo00oOo));
    }

    // Native Methods
    private static native Object O0oo00O0OoooOOOO00ooO000();

    private static native void oo000Oo000o0Ooooooo00oOo();
}
