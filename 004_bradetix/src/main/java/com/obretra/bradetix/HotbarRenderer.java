/*
 * Draws the name of the animation the local player's model cache reports as active, centred above
 * the hotbar. Nothing is drawn when there is no client player, no model cache or no active
 * animation.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

/**
 * Above the hotbar: the animation the local player's model plays by command, while it plays.
 */
public final class HotbarRenderer {
    public static void renderHotbar(class_329 gui, class_332 graphics, float partialTick, int width, int height) {
        if (class_310.method_1551().field_1724 == null) {
            return;
        }
        class_310.method_1551().field_1724.getModelCache().ifPresent(cache -> {
            if (cache.isAnimationActive()) {
                class_2561 text = class_2561.method_43470(cache.getCurrentAnimation());
                // The text is centred at half the screen width and 59 pixels above the bottom, in
                // white.
                graphics.method_27534(class_310.method_1551().field_1772, text, width / 2, height - 59, 0xFFFFFF);
            }
        });
    }

    private HotbarRenderer() {
    }
}
