/*
 * Builds one ModelEntityRenderer from the game's entity renderer manager when the client setup
 * event fires, and hands it out through a static getter.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(
        value = {Dist.CLIENT},
        bus = Mod.EventBusSubscriber.Bus.MOD,
        modid = "yes_steve_model"
)
public class ClientSetupHandler {
    // Null until onClientSetup has run, so getRenderer returns null if called before client setup.
    private static ModelEntityRenderer modelRenderer;

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        EntityRendererManager manager = Minecraft.func_71410_x().func_175598_ae();
        modelRenderer = new ModelEntityRenderer(manager);
    }

    public static ModelEntityRenderer getRenderer() {
        return modelRenderer;
    }
}
