/*
 * On every client key input event, checks whether any of four key bindings from the game settings
 * is held and a client player exists. If so, and the player's model capability reports an index as
 * set, it asks the server for a default index selection. Each new key event repeats the check.
 */
package com.obretra.bradetix;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "yes_steve_model")
public class KeyInputHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent keyInputEvent) {
        ClientPlayerEntity playerEntity = Minecraft.func_71410_x().field_71439_g;
        // Short-circuit order means no capability lookup happens when no key is held, and nothing
        // happens without a player.
        if (isMovementKeyDown() && playerEntity != null) {
            playerEntity.getCapability(ModelCapabilityProvider3.modelCapability).ifPresent((capability) -> {
                if (capability.isIndexSet()) {
                    NetworkHandler.CHANNEL.sendToServer(IndexSelectPacket.createDefault());
                }
            });
        }
    }

    /**
     * True if any one of the four key bindings is currently down.
     */
    private static boolean isMovementKeyDown() {
        GameSettings gameSettings = Minecraft.func_71410_x().field_71474_y;
        return gameSettings.field_74351_w.func_151470_d() || gameSettings.field_74368_y.func_151470_d() || gameSettings.field_74370_x.func_151470_d() || gameSettings.field_74366_z.func_151470_d();
    }
}
