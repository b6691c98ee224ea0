/*
 * Tracks a session flag on the client and, on every client tick while the flag is off, clears the
 * local player's model animation as soon as any movement key is held. A press of LOCK_ROULETTE_KEY
 * or a call to toggle() flips the flag. Both handlers return at once unless
 * BradeTix.isAvailable().
 */
package com.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Input;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ClientInputHandler {
    /**
     * Starts false; while true, onClientTick returns early, so movement no longer clears
     * animations.
     */
    private static boolean active = false;

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key e) {
        if (!BradeTix.isAvailable()) {
            return;
        }

        // Action 1 is a GLFW press, so key repeats (2) and releases (0) do not flip the flag
        // again.
        if (e.getAction() == 1 && KeyInputHandler.LOCK_ROULETTE_KEY.matches(e.getKeyEvent())) {
            // toggle for this session
            active = !active;
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (!BradeTix.isAvailable()) {
            return;
        }

        if (active) {
            return;
        }

        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null && hasMovementInput(player)) {
            PlayerModelData.fromPlayer(player)
                    .ifPresent(data -> {
                        // Checked first so the clear and the empty packet happen once, not on
                        // every tick the player keeps moving.
                        if (data.hasAnimation()) {
                            data.clearAnimation();
                            if (AnimationConfig.isEnabled()) AnimationConfig.send(ModelAnimationPacket.empty());
                        }
                    });
        }
    }

    public static boolean hasMovementInput(LocalPlayer player) {
        Input input = player.input.keyPresses;
        // Sneak and jump count as movement alongside the four directional keys.
        return input.left() || input.right() || input.forward() || input.backward() || input.jump() || input.shift();
    }

    public static void toggle() {
        active = !active;
    }

    public static boolean isActive() {
        return active;
    }
}
