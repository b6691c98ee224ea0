/*
 * Defines a client-side key binding with an Alt modifier, and on each key input event uses a
 * config flag to choose between a model select screen and a model settings screen.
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
public class ModelKeyHandler {
    /**
     * Static, so the handler can check it on every key event without an instance.
     */
    public static final KeyBinding playerModelKey = new KeyBinding("key.yes_steve_model.player_model.desc", KeyConflictContext.IN_GAME, KeyModifier.ALT, InputMappings.Type.KEYSYM, 89, "key.category.yes_steve_model");

    /**
     * 事件总线 打开模型配置窗口
     *
     * @param event 事件
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent event) {
        if (playerModelKey.func_151470_d()) {
            // The flag is read on each press, so a changed setting applies on the next press.
            if (ModelConfig.USE_MODEL_SELECT_SCREEN.get()) {
                Minecraft.func_71410_x().func_147108_a(new Forge116ModelSelectScreen());
            } else {
                Minecraft.func_71410_x().func_147108_a(new Forge116ModelSettingsScreen());
            }
        }
    }
}
