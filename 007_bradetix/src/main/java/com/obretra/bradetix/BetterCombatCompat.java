/*
 * Detects whether the "bettercombat" mod file is present and picks which attack animation gets
 * registered. init must run before registerAttackAnimation; otherwise loaded stays false and the
 * fallback is always used.
 */
package com.obretra.bradetix;

import net.neoforged.fml.loading.LoadingModList;

public class BetterCombatCompat {

    private static final String BETTER_COMBAT_ID = "bettercombat";

    private static boolean loaded = false;

    public static void init() {
        if (LoadingModList.get().getModFileById(BETTER_COMBAT_ID) != null) {
            BetterCombatAttackAnimation.initialize();
            loaded = true;
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void registerAttackAnimation(AnimationRegistry registry) {
        if (isLoaded()) {
            BetterCombatAttackAnimation.registerAnimation(registry);
        } else {
            registerFallbackAnimation(registry);
        }
    }

    private static void registerFallbackAnimation(AnimationRegistry registry) {
        // The fallback registers the same key with a function that returns an empty string for any
        // context.
        registry.register("bcombat_attack_animation", context -> "");
    }
}
