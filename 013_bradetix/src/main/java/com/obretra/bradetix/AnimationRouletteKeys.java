package com.obretra.bradetix;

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
     * Active only in game (IN_GAME context) with no modifier key. Players can rebind it under the
     * mod's own key category.
     */
    public static final KeyBinding animationRouletteKey = new KeyBinding(
            "key.yes_steve_model.animation_roulette.desc", KeyConflictContext.IN_GAME, KeyModifier.NONE, InputMappings.Type.KEYSYM, 90, "key.category.yes_steve_model"
    );

    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent event) {
        // Checked on every key input event.
        if (animationRouletteKey.func_151470_d()) {
            // The built roulette screen is the Forge 1.20 one (part 011, a screen of the later names
            // built from a model's animations), which this key can't open: it answers as the model key
            // does while the mod is unavailable.
            BradeTix.showUnavailableMessage();
        }
    }
}
