/*
 * Client-side key handler: on a press of the roulette key while enabled, it asks the local
 * player's AnimationCapability to apply a transition chosen by a shared three-stage counter. The
 * counter and the enabled flag are static, so every caller shares them. onKeyInput only reads the
 * stage; advanceCycle is the one method here that moves it.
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
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class AnimationRouletteHandler {
    public static final KeyMapping animationRouletteKey = new KeyMapping("key.yes_steve_model.animation_roulette.desc", KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z, "key.category.yes_steve_model");

    // 轮盘阶段，在 0..2 之间循环
    private static int cycleState = 0;
    // 轮盘开关
    public static boolean enabled = true;
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Only the press action counts, so holding or releasing the key does not fire again. The
        // key and scan code are tested against animationRouletteKey.
        if (enabled && event.getAction() == GLFW.GLFW_PRESS && animationRouletteKey.m_90832_(event.getKey(), event.getScanCode())) {
            // 仅在本地玩家存在时触发
            if (Minecraft.m_91087_().f_91074_ != null) {
                // 通过 Capability 调用
                Minecraft.m_91087_().f_91074_.getCapability(AnimationCapability.CAPABILITY).ifPresent(capability -> {
                    // The stage does not change inside the lambda, so exactly one of the three
                    // checks applies per press.
                    if (cycleState==0){
                        capability.applyRouletteTransition("n->1");

                    }
                    if (cycleState==1){
                        capability.applyRouletteTransition("1->2");

                    }
                    if (cycleState==2){
                        capability.applyRouletteTransition("2->n");

                    }
                });
            }
        }
    }

    public static int advanceCycle() {
        // Wraps after 2: from stage 2, (2 + 1) % 3 gives 0.
        cycleState = (cycleState + 1) % 3;
        return cycleState;
    }

    public static int getCycleState() {
        return cycleState;
    }

    /**
     * Returns the constant 1 whatever the prior state; disableRoulette does the same.
     */
    public static int enableRoulette() {
        enabled = true;
        return 1;
    }

    public static int disableRoulette() {
        enabled = false;
        return 1;
    }
}
