/*
 * Listens on the mod event bus: during common setup it queues ClientSetupTasks.setup, and during
 * capability registration it registers the ModelCapability and ResourceLocationSet types.
 */
package com.obretra.bradetix;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "yes_steve_model")
public final class CapabilitySetupEvents {

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the task on the main thread after parallel setup, not on the thread
        // that delivers this event.
        event.enqueueWork(ClientSetupTasks::setup);
    }

    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(ModelCapability.class);
        event.register(ResourceLocationSet.class);
    }
}
