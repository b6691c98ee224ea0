/*
 * Adds a "Search Keybinds" button to the vanilla key binds screen each time that screen runs its
 * init. Clicking the button opens KeybindSearchScreen with the key binds screen as its parent, so
 * closing the search screen goes back to it.
 */
package com.example.keybindsearch;

import com.example.keybindsearch.ui.KeybindSearchScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;

public final class ClientHooks {
    private ClientHooks() {}

    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        if (!(screen instanceof KeyBindsScreen)) return;

        // Put the button near the top-right of the screen.
        int w = 140, h = 20;
        // The button's right edge sits 12px inside the screen edge: at width 480, x = 480 - 140 -
        // 12 = 328.
        int x = screen.width - w - 12;
        int y = 32;

        Button btn = Button.builder(Component.literal("Search Keybinds"), b ->
                        Minecraft.getInstance().setScreen(new KeybindSearchScreen(screen)))
                .bounds(x, y, w, h)
                .tooltip(Tooltip.create(Component.literal("Open a searchable keybind list (supports mod:filter)")))
                .build();

        event.addListener(btn);
    }
}
