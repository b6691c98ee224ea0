/*
 * init never sets the loaded flag, so isLoaded reports false. registerPredicates still defines the
 * attack-animation string variable, whose lambda returns an empty string for any entity.
 */
package com.bradetix;

public class BetterCombatCompat {
    private static final String MOD_ID = "bettercombat";
    private static boolean loaded;

    public static void init() {
        // Integration is disabled; loaded stays false.
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void registerPredicates(AnimationVariables variables) {
        registerAttackAnimation(variables);
    }

    private static void registerAttackAnimation(AnimationVariables variables) {
        variables.addStringVariable("bcombat_attack_animation", (entity) -> "");
    }
}
