/*
 * Defines a client-side key binding for the animation roulette and opens the roulette screen in
 * response to key input; Forge's event bus delivers each key input event to onKeyInput through the
 * class annotation.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "yes_steve_model")
public class AnimationRouletteKeys {
    /**
     * Defaults to key code 90 with the keysym mapping, applies only in game with no modifier, and
     * uses translation keys for its label and category.
     */
    public static final KeyBinding animationRouletteKey = new KeyBinding(
            "key.yes_steve_model.animation_roulette.desc", KeyConflictContext.IN_GAME, KeyModifier.NONE, InputMappings.Type.KEYSYM, 90, "key.category.yes_steve_model"
    );

    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent event) {
        // Checked on every key input event. Each time the binding reports active, a new
        // Forge116AnimationRouletteScreen is created.
        if (animationRouletteKey.func_151470_d()) {
            Minecraft.func_71410_x().func_147108_a(new Forge116AnimationRouletteScreen());
        }
    }
}
