/*
 * Listens for client key input. When the normalAttackKey binding fires, it logs a tag on the local
 * player's AnimationCapability, and the tag is chosen by AnimationRouletteHandler's current cycle
 * state.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class NormalAttackKeyHandler {

    /**
     * The binding uses a key symbol with no modifier and conflicts only in game; 88 is its default
     * code.
     */
    public static final KeyMapping normalAttackKey = new KeyMapping(
            "key.yes_steve_model.normal_attack.desc",
            KeyConflictContext.IN_GAME,
            KeyModifier.NONE,
            InputConstants.Type.KEYSYM,
            88,
            "key.category.yes_steve_model"
    );

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Acts only on events with action 1 whose key and scan code the binding accepts through
        // m_90832_.
        if ((event.getAction() == 1) && normalAttackKey.m_90832_(event.getKey(), event.getScanCode())) {
            // Key events can arrive while no local player exists, and in that case the capability
            // lookup is skipped.
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.getCapability(AnimationCapability.CAPABILITY).ifPresent(cycleLogger -> {
                    // States 0, 1 and 2 log n_n_a, 1_n_a and 2_n_a respectively, and any other
                    // state logs nothing. The state is read again for each check.
                    if (AnimationRouletteHandler.getCycleState() == 0) {
                        ((CycleLogger) cycleLogger).log("n_n_a");
                    }
                    if (AnimationRouletteHandler.getCycleState() == 1) {
                        ((CycleLogger) cycleLogger).log("1_n_a");
                    }
                    if (AnimationRouletteHandler.getCycleState() == 2) {
                        ((CycleLogger) cycleLogger).log("2_n_a");
                    }
                });
            }
        }

    }

}
