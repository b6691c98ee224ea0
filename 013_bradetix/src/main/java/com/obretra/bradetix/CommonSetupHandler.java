/*
 * During common setup, registers the network channel's messages, then three capability types. Each
 * capability type gets its Storage and uses its no-argument constructor as the default factory.
 */
package com.obretra.bradetix;

import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Common setup, on both sides: the network channel's messages and the players' capabilities.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "yes_steve_model")
public class CommonSetupHandler {
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        NetworkHandler.registerMessages();
        // Registers the capability class together with its Storage and its constructor, which
        // serves as the default instance factory.
        CapabilityManager.INSTANCE.register(ModelCapability.class, new ModelCapability.Storage(), ModelCapability::new);
        CapabilityManager.INSTANCE.register(LocationSet.class, new LocationSet.Storage(), LocationSet::new);
        CapabilityManager.INSTANCE.register(ModelIdCollection.class, new ModelIdCollection.Storage(), ModelIdCollection::new);
    }
}
