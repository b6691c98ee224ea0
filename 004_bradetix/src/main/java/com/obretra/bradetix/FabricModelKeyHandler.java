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
            // The model screens (warning, new and legacy selection) exist only in the NeoForge
            // version's names (Mojang classes): each path stops as it does while unavailable.
            BradeTix.showWarning();
        } else if (RenderConfig.useModelScreen.get()) {
            BradeTix.showWarning();
        } else {
            BradeTix.showWarning();
        }
    }

    static {
        // Built once when the class loads.
        MODEL_KEY = new KeyMappingBuilder("key.yes_steve_model.player_model.desc").setKeyCode(89).withAlt().setHandlerAction(FabricModelKeyHandler::handleModelKeyPress).build();
    }
}
