/*
 * Defines a toggleable key binding with key code 89 that opens a model screen. If BradeTix is
 * unavailable, a press only shows the runtime warning. If HandlerDispatcher has handlers and
 * ClientConfig disables the model screen, it shows ModelWarningScreen. Otherwise
 * RenderFlags.useNewRenderer selects NewModelScreen or LegacyModelScreen.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class KeyBindings2 {
    public static final class_304 openModelKey = new KeyBindings3("key.yes_steve_model.player_model.desc")
            .keyCode(89)
            .toggleable()
            .onPress(KeyBindings2::handleKey)
            .build();

    private static void handleKey(class_304 keyMapping) {
        if (!BradeTix.isAvailable()) {
            BradeTix.showWarning();
            return;
        }

        if (HandlerDispatcher.hasHandlers() && !((Boolean) com.obretra.bradetix.ClientConfig.enableModelScreen.get())) {
            class_310.method_1551().method_1507(new ModelWarningScreen(null));
            return;
        }

        if ((Boolean) RenderFlags.useNewRenderer.get()) {
            class_310.method_1551().method_1507(new NewModelScreen());
        } else {
            class_310.method_1551().method_1507(new LegacyModelScreen());
        }
    }
}
