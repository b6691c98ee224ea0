/*
 * Registers a key binding and, on client key events, opens the player model screen when it has
 * been pressed.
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

/**
 * Alt+Y: opens the model screen.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "yes_steve_model")
public class MainKeyMapping {
    /**
     * The ALT modifier makes the key fire only with Alt held; IN_GAME keeps it inactive while a
     * screen is open.
     */
    public static final KeyMapping KEY_MAPPING = new KeyMapping("key.yes_steve_model.player_model.desc", KeyConflictContext.IN_GAME,
            KeyModifier.ALT, InputConstants.Type.KEYSYM, 89, "key.category.yes_steve_model");

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Consuming the pending press stops a single press from opening the screen again on a
        // later key event.
        if (KEY_MAPPING.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new PlayerModelScreen());
        }
    }
}
