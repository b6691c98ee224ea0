/*
 * A client-side listener for hugeAttackKey. On a matching key event with action 1, it asks the
 * local player's AnimationCapability to play an animation chosen by
 * AnimationRouletteHandler.getCycleState(). Nothing happens when there is no local player or the
 * capability is absent.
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

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class HugeAttackKeyHandler {

    /**
     * Active in game with no modifier key. 67 is the default key code, and the two strings are
     * translation keys for the description and the category.
     */
    public static final KeyMapping hugeAttackKey = new KeyMapping(
        "key.yes_steve_model.huge_attack.desc", 
        KeyConflictContext.IN_GAME,
        KeyModifier.NONE,
        InputConstants.Type.KEYSYM,
        67,
        "key.category.yes_steve_model"
    );

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (event.getAction() == 1) {
            if (hugeAttackKey.m_90832_(event.getKey(), event.getScanCode())) {
                if (Minecraft.m_91087_().f_91074_ != null) {
                    Minecraft.m_91087_().f_91074_.getCapability(AnimationCapability.CAPABILITY).ifPresent(cycleLogger -> {
                        // Cycle states 0, 1 and 2 play "n_n_a", "1_h_a" and "2_h_a". Any other
                        // state plays nothing, and the state is read again for each test.
                        if (AnimationRouletteHandler.getCycleState() == 0) {
                            cycleLogger.playAnimation("n_n_a");
                        }
                        if (AnimationRouletteHandler.getCycleState() == 1) {
                            cycleLogger.playAnimation("1_h_a");
                        }
                        if (AnimationRouletteHandler.getCycleState() == 2) {
                            cycleLogger.playAnimation("2_h_a");
                        }
                    });
                }
            }
        }
    }
}
