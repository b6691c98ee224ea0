package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

/**
 * While animation debugging is on (AnimationMode), the top left corner lists the animation each
 * layer of the local player's model plays.
 */
public final class AnimationStateHelper {
    public static void renderAnimationOverlay(class_329 gui, class_332 graphics, float partialTick) {
        if (AnimationMode.currentMode == AnimationMode.Mode.NONE || class_310.method_1551().field_1724 == null) {
            return;
        }
        class_310.method_1551().field_1724.getModelCache().ifPresent(cache -> {
            int y = 4;
            for (FabricModelProvider<?> layer : cache.getAnimationHolder().getListeners()) {
                if (!layer.getTitle().isEmpty()) {
                    graphics.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(layer.getId() + ": " + layer.getTitle()), 4, y, 0xFFFFFF);
                    y += 10;
                }
            }
        });
    }

    private AnimationStateHelper() {
    }
}
