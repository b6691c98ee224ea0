/*
 * Builds a single key mapping once, when the class loads. It uses key code 80 and is active in
 * game, and each press opens a new FabricExtraPlayerRenderScreen.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class KeyBindings {
    public static final class_304 OPEN_EXTRA_RENDER_KEY = new KeyMappingBuilder("key.yes_steve_model.open_extra_player_render.desc")
            .withKey(80)
            .inGame()
            .onPress((KeyPressListener) KeyBindings::openScreen)
            .build();

    private static void openScreen(class_304 keyBinding) {
        class_310.method_1551().method_1507(new FabricExtraPlayerRenderScreen());
    }
}
