/*
 * Opens the model editor screen on the client when the Alt+P key mapping is pressed. It only does
 * so while the game window has focus and BradeTix reports itself available.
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

@EventBusSubscriber(value = Dist.CLIENT)
public class ExtraRenderKeyHandler {

    /**
     * Defaults to P with Alt held, and applies only in game. Players can rebind it through the
     * normal key mapping system.
     */
    public static final KeyMapping OPEN_EXTRA_RENDER_KEY = new KeyMapping("key.yes_steve_model.open_extra_player_render.desc",
            KeyConflictContext.IN_GAME, KeyModifier.ALT,
            InputConstants.Type.KEYSYM, InputConstants.KEY_P, KeyCategories.mainCategory);

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Both guards return before the key is matched, so presses are ignored while unavailable
        // or unfocused.
        if (!BradeTix.isAvailable()) {
            return;
        }
        if (!KeyInputHelper.isGameFocused()) {
            return;
        }
        // Only the press action counts; GLFW repeat and release events fail this test, so holding
        // the key does not keep reopening the screen.
        if (event.getAction() == GLFW.GLFW_PRESS && KeyInputHelper.matchesKey(event.getKeyEvent(), OPEN_EXTRA_RENDER_KEY)) {
            Minecraft.getInstance().setScreen(new ModelEditorScreen());
        }
    }
}
