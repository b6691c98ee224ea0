/*
 * Client event handlers keep one static flag that the TOGGLE key mapping flips. On each post
 * client tick, while the flag is false, they check whether the local player is giving movement
 * input. If so, and the player's PlayerVariableData reports a pending sync, syncNow runs and a
 * SelectPacket is sent when a connection exists. Both handlers do nothing when
 * BradeTix.isAvailable() returns false.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;

@EventBusSubscriber({Dist.CLIENT})
public class KeyToggleHandler {
    private static boolean enabled = false;

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // Action 1 is a key press, so releases and repeats of a held key do not flip the flag
        // again.
        if (event.getAction() == 1 && KeyMappings.TOGGLE.matches(event.getKey(), event.getScanCode())) {
            enabled = !enabled;
        }

    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // A true flag skips the tick work, so syncing happens only while the flag is false.
        if(enabled) {
            return;
        }
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null && isMoving(player)) {
            PlayerVariableData.find(player).ifPresent((data) -> {
                if (data.isSyncPending()) {
                    data.syncNow();
                    if (PacketSender.isConnected()) {
                        PacketSender.send(SelectPacket.create());
                    }

                }
            });
        }
    }

    public static boolean isMoving(LocalPlayer player) {
        Input input = player.input;
        return input != null && (isNonZero(input.leftImpulse) || isNonZero(input.forwardImpulse) || input.jumping || input.shiftKeyDown);
    }

    private static boolean isNonZero(float value) {
        // The 1.0E-5 threshold counts tiny impulses such as 0.000001 as no movement.
        return Math.abs(value) > 1.0E-5F;
    }

    // Flips the same static flag the key handler uses, so both paths share one state.
    public static void toggle() {
        enabled = !enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
