/*
 * Registers the player-model and animation-roulette key bindings during client setup on the mod
 * bus (client side only, mod id yes_steve_model). It then calls ModelRegistrar.registerAll and,
 * after that, registerEvents.
 */
package com.obretra.bradetix;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT, modid = "yes_steve_model")
public class ClientSetupHandler2 {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        ClientRegistry.registerKeyBinding(ModelKeyHandler.playerModelKey);
        ClientRegistry.registerKeyBinding(AnimationRouletteKeys.animationRouletteKey);
        ModelRegistrar.registerAll();
        ModelRegistrar.registerEvents();
    }
}
