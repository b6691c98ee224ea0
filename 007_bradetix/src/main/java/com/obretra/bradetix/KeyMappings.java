package com.obretra.bradetix;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;

/**
 * The mod's key mappings, registered with the game's controls.
 */
@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD, modid = "yes_steve_model")
public class KeyMappings {
    /**
     * Alt+L: locks the running animation, so movement no longer sends the pending variables.
     */
    public static final KeyMapping TOGGLE = new KeyMapping("key.yes_steve_model.lock_roulette.desc", KeyConflictContext.IN_GAME, KeyModifier.ALT, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_L, "key.category.yes_steve_model");

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ModKeyHandler.OPEN_MODEL_KEY);
        event.register(TOGGLE);
        event.register(DebugAnimationKeys.debugAnimationKey);
        // Eight unbound extra-animation keys; a mapping's position in the list is the slot it
        // selects.
        for (int i = 0; i <= 7; i++) {
            KeyMapping keyMapping = new KeyMapping(String.format("key.yes_steve_model.extra_animation.%d.desc", i), KeyConflictContext.IN_GAME,
                    KeyModifier.NONE, InputConstants.Type.KEYSYM, -1, "key.category.yes_steve_model");
            event.register(keyMapping);
            KeyInputHandler2.keyMappings.add(keyMapping);
        }
    }
}
