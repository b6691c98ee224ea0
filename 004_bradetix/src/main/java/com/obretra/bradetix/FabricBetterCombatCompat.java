/*
 * Records at init whether the bettercombat mod is present, and reports attack support only when it
 * is present and the animator is in first person.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;

public class FabricBetterCombatCompat {
    private static final String MOD_ID = "bettercombat";
    private static boolean loaded;

    /**
     * Must run before isLoaded or isAttackEnabled; until then loaded stays false.
     */
    public static void init() {
        loaded = FabricLoader.getInstance().getModContainer(MOD_ID).isPresent();
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean isAttackEnabled(AbstractPlayerAnimator animator) {
        // If the mod is absent, the && short-circuits and the perspective check is skipped.
        return loaded && PerspectiveUtil.isFirstPerson(animator);
    }
}
