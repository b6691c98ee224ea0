/*
 * Builds an Alt-modified key mapping whose handler opens exactly one screen: a warning when
 * BradeTix.isAvailable is false, a WarningScreen when the client is modded but not allowed, and
 * otherwise FabricModelSelectScreen or ScreenBase depending on RenderConfig.useModelScreen.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class FabricModelKeyHandler {
    public static final class_304 MODEL_KEY;

    private static void handleModelKeyPress(class_304 binding) {
        // Availability is checked first, so no screen opens when the mod is unavailable.
        if (!BradeTix.isAvailable()) {
            BradeTix.showWarning();
        } else if (ModNetworking.isClientModded() && !NetworkRegistry.moddedAllowed.get()) {
            class_310.method_1551().method_1507(new WarningScreen(null));
        } else if (RenderConfig.useModelScreen.get()) {
            class_310.method_1551().method_1507(new FabricModelSelectScreen());
        } else {
            class_310.method_1551().method_1507(new ScreenBase());
        }
    }

    static {
        // Built once when the class loads.
        MODEL_KEY = new KeyMappingBuilder("key.yes_steve_model.player_model.desc").setKeyCode(89).withAlt().setHandlerAction(FabricModelKeyHandler::handleModelKeyPress).build();
    }
}
