/*
 * Attaches three capability providers to every player entity. At the end of each server tick, it
 * sends any player's changed model data to that player and to everyone tracking them. The model
 * capability's sync flag links the two steps: once set, it is answered by one ModelSyncPacket at
 * the next tick end and then cleared.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gives each player the providers of the capabilities CapabilitySetupEvents registers: the model
 * data, the marked models and the authorised models; the server's model data, once changed, goes
 * to the player and to those tracking it.
 */
@Mod.EventBusSubscriber(modid = "yes_steve_model")
public final class CapabilityAttachEvents {
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the providers, so capability lookups on other entities find nothing.
        if (event.getObject() instanceof Player) {
            event.addCapability(new ResourceLocation("yes_steve_model", "model"), new ModelCapabilityProvider2());
            event.addCapability(new ResourceLocation("yes_steve_model", "marked_models"), new ModelCapabilityProvider());
            event.addCapability(new ResourceLocation("yes_steve_model", "auth_models"), new ModelDataProvider());
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Tick events fire in both phases; acting only at END sends each change once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            player.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(model -> {
                if (model.needsSync()) {
                    ClientSetupTasks.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new ModelSyncPacket(player.m_19879_(), model));
                    // Cleared after the send, so the same state is not sent again until something
                    // marks it once more.
                    model.setSynced();
                }
            });
        }
    }
}
