/*
 * Client-only listeners on the mod event bus. At client setup they run ClientSetup's init and then
 * postInit, and when key mappings are registered they register the main and extra key mappings.
 */
package com.obretra.bradetix;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "yes_steve_model", bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class ClientModEvents {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent fMLClientSetupEvent) {
        // The order is kept: init is called first and postInit second.
        ClientSetup.init();
        ClientSetup.postInit();
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent registerKeyMappingsEvent) {
        registerKeyMappingsEvent.register(MainKeyMapping.KEY_MAPPING);
        registerKeyMappingsEvent.register(ExtraKeyMapping.KEY_MAPPING);
    }
}
