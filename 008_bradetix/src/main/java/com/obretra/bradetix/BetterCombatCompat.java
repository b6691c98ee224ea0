/*
 * Checks once whether the mod with id "bettercombat" is loaded and, from then on, picks how the
 * attack animation modifier is registered. init must run before handleAttack, since loaded starts
 * false and handleAttack then takes the fallback path.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;

public class BetterCombatCompat {
    private static final String modId = "bettercombat";
    private static boolean loaded = false;

    public static void init() {
        // The Fabric loader is asked only here, so the flag keeps the answer from the time init
        // ran.
        if (FabricLoader.getInstance().getModContainer(modId).isPresent()) {
            AttackAnimationBridge.init();
            loaded = true;
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void handleAttack(ModifierRegistry registry) {
        if (isLoaded()) {
            AttackAnimationBridge.registerAnimation(registry);
        } else {
            // Fallback when the bridge was never set up: the same key gets a modifier that yields
            // an empty string.
            setAttackAnimation(registry);
        }
    }

    private static void setAttackAnimation(ModifierRegistry registry) {
        registry.register("bcombat_attack_animation", ctx -> {
            return "";
        });
    }

}
