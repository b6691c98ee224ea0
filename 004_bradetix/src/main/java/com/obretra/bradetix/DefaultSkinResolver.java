/*
 * Event hook that replaces either of two fixed placeholder skin paths with a texture looked up
 * through the client instance from the entity's method_7334 value; every event is passed on.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_742;

public class DefaultSkinResolver {
    private static final String STEVE_SKIN_PATH = "misc/2_steve";
    private static final String ALEX_SKIN_PATH = "misc/1_alex";

    // Replaces a default skin placeholder with the player's own skin texture
    public static SkinEvent.Result resolveSkin(SkinEvent event) {
        class_1657 entity = event.getPlayer();
        // Only class_742 entities are changed, and a null entity fails the instanceof test;
        // isDefaultSkin runs first, so the skin path must not be null.
        if (isDefaultSkin(event.getSkinPath()) && (entity instanceof class_742)) {
            event.setSkin(class_310.method_1551().method_1582().method_52862(((class_742) entity).method_7334()).comp_1626());
        }
        // PASS is returned whether or not the skin was replaced.
        return SkinEvent.Result.PASS;
    }

    private static boolean isDefaultSkin(String skinPath) {
        return skinPath.equals(STEVE_SKIN_PATH) || skinPath.equals(ALEX_SKIN_PATH);
    }
}
