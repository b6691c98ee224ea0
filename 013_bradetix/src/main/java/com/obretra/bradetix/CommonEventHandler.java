package com.obretra.bradetix;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

/**
 * The game's events on both sides: the commands, and each player's capabilities.
 */
@Mod.EventBusSubscriber(modid = "yes_steve_model")
public class CommonEventHandler {
    /**
     * The 1.16 commands go to the server's 1.16 command manager (the event carries the later
     * versions' dispatcher).
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        YsmCommand.registerCommand(ServerLifecycleHooks.getCurrentServer().func_195571_aL().func_197054_a());
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof PlayerEntity) {
            event.addCapability(new ResourceLocation("yes_steve_model", "model"), new PlayerCapabilities());
            event.addCapability(new ResourceLocation("yes_steve_model", "textures"), new ModelCapabilityProvider());
            event.addCapability(new ResourceLocation("yes_steve_model", "model_ids"), new ModelDataCapabilityHolder());
        }
    }
}
