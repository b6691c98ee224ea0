/*
 * Client-only key handling that opens a model screen when the bound key is pressed. Each event
 * must pass the focus check and be a press of the binding. Then availability, the connection state
 * and a config flag pick which screen to open, or an unavailable message is shown.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

@EventBusSubscriber(value = {Dist.CLIENT})
public class ModKeyHandler {

    /**
     * 打开模型设置界面的快捷键绑定
     * [en] Key mapping for opening model settings screen
     * <p>
     * Alt+Y ：打开模型设置界面 | Alt+Y: Open model settings screen
     */
    public static final KeyMapping OPEN_MODEL_KEY = new KeyMapping("key.yes_steve_model.player_model.desc", KeyConflictContext.IN_GAME, KeyModifier.ALT, InputConstants.Type.KEYSYM, 89, "key.category.yes_steve_model");

    /**
     * 关键输入事件处理，响应Alt+Y打开模型设置界面
     * [en] Key input event handler, responds to Alt+Y to open model settings screen
     *
     * @param event 关键输入事件 | Key input event
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (!KeyBindingHelper.isGameFocused()) {
            return;
        }
        // Action 1 is a GLFW press, so key releases and repeats do nothing.
        if (event.getAction() == 1 && KeyBindingHelper.isKeyActive(event, OPEN_MODEL_KEY)) {
            if (BradeTix.isAvailable()) {
                // Offline, a screen opens at once; when connected it waits until the loaded
                // supplier reports true, and until then a warning screen appears.
                if (!PacketSender.isConnected() || ModelRequestContext.loadedSupplier.getAsBoolean()) {
                    // The config flag picks the newer select screen over the older settings
                    // screen.
                    if (ConfigHolder2.useNewScreen.get()) {
                        Minecraft.getInstance().setScreen(new ModelSelectScreen());
                    } else {
                        Minecraft.getInstance().setScreen(new ModelSettingsScreen());
                    }
                    return;
                } else {
                    Minecraft.getInstance().setScreen(new ModelWarningScreen(null));
                    return;
                }
            }
            // Reached only for a valid press while the mod is unavailable.
            BradeTix.showUnavailableMessage();
        }
    }
}
