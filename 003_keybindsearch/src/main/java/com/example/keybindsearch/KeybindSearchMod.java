/*
 * Mod entry point; its constructor subscribes ClientHooks.onScreenInit to the NeoForge game event
 * bus.
 */
package com.example.keybindsearch;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(KeybindSearchMod.MODID)
public final class KeybindSearchMod {
    public static final String MODID = "keybindsearch";

    public KeybindSearchMod() {
        NeoForge.EVENT_BUS.addListener(ClientHooks::onScreenInit);
    }
}
