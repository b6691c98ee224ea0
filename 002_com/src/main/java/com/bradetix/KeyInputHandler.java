/*
 * Client key handling that declares two key mappings and, on key events, opens or closes the
 * animation roulette screen. A roulette-key press is ignored unless the mod reports it is
 * available and the game has focus. It then toggles an active client input handler, or else opens
 * a RouletteScreen for the local player's model when that model has animations, or closes an open
 * RouletteScreen.
 */
package com.bradetix;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(Dist.CLIENT)
public class KeyInputHandler {
    /**
     * Defaults to Z with no modifier, active only in game.
     */
    public static final KeyMapping ANIMATION_ROULETTE_KEY = new KeyMapping(
            "key.yes_steve_model.animation_roulette.desc",
            KeyConflictContext.IN_GAME,
            KeyModifier.NONE,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Z, KeyCategories.mainCategory);

    /**
     * Defaults to Alt+L, active only in game.
     */
    public static final KeyMapping LOCK_ROULETTE_KEY = new KeyMapping(
            "key.yes_steve_model.lock_roulette.desc",
            KeyConflictContext.IN_GAME,
            KeyModifier.ALT,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_L,
            KeyCategories.mainCategory);

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        if (!KeyInputHelper.isGameFocused()) {
            return;
        }
        // Only the initial press counts, so key repeats and releases do nothing.
        if (event.getAction() == InputConstants.PRESS && KeyInputHelper.matchesKey(event.getKeyEvent(), ANIMATION_ROULETTE_KEY)) {
            // Passes when the animation config is unrestricted, or when it is restricted but the
            // roulette's allowLocked option is on.
            if (!AnimationConfig.isRestricted() || RouletteOptions.allowLocked.get()) {
                // An active input handler takes priority: the press toggles it and no screen is
                // opened.
                if (ClientInputHandler.isActive()) {
                    ClientInputHandler.toggle();
                } else if (Minecraft.getInstance().player != null) {
                    PlayerModelData.fromPlayer(Minecraft.getInstance().player).ifPresent(bundleData -> {
                        String modelId = bundleData.getAnimationName();
                        ModelResourceBundle modelBundle = bundleData.getModelBundle();
                        // A missing bundle or an empty animation map leaves nothing to pick, so
                        // the key does nothing.
                        if (modelBundle != null && !modelBundle.getCache().getAnimation().getAnimationMap().isEmpty()) {
                            // With no screen open the roulette opens, and if the roulette itself
                            // is open it closes; any other open screen is left alone.
                            if (Minecraft.getInstance().screen == null) {
                                Minecraft.getInstance().setScreen(new RouletteScreen(modelId, modelBundle, bundleData));
                            } else if (Minecraft.getInstance().screen instanceof RouletteScreen) {
                                Minecraft.getInstance().setScreen(null);
                            }
                        }
                    });
                }
            }
        }
    }
}
