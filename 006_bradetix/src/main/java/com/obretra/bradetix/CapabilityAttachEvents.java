package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gives each player the providers of the capabilities CapabilitySetupEvents registers: the model
 * data, the marked models and the authorised models.
 */
@Mod.EventBusSubscriber(modid = "yes_steve_model")
public final class CapabilityAttachEvents {
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(new ResourceLocation("yes_steve_model", "model"), new ModelCapabilityProvider2());
            event.addCapability(new ResourceLocation("yes_steve_model", "marked_models"), new ModelCapabilityProvider());
            event.addCapability(new ResourceLocation("yes_steve_model", "auth_models"), new ModelDataProvider());
        }
    }
}
