/*
 * Listens for client key input. When any of four key bindings is down and a local player exists,
 * it sends an empty extra packet to the server if the player's model capability reports that it
 * needs syncing.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "yes_steve_model")
public class KeyInputHandler {
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key key) {
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        // The key check runs first, and the capability lookup is skipped while there is no local
        // player.
        if (isMovementKeyPressed() && localPlayer != null) {
            localPlayer.getCapability(ModelCapabilities.CAPABILITY).ifPresent(modelCapability -> {
                if (modelCapability.needsSync()) {
                    // One packet is sent per key event for as long as needsSync keeps returning
                    // true.
                    ClientSetupTasks.channel.sendToServer(ExtraPacket.noExtra());
                }
            });
        }
    }

    private static boolean isMovementKeyPressed() {
        Options options = Minecraft.m_91087_().f_91066_;
        return options.f_92085_.m_90857_() || options.f_92087_.m_90857_() || options.f_92086_.m_90857_() || options.f_92088_.m_90857_();
    }
}
