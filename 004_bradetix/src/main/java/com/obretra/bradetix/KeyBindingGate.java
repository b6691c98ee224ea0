package com.obretra.bradetix;

import net.minecraft.class_310;

/**
 * Raw key and mouse states are taken for the animations (FeatureFlags) only while the player is in
 * the game, with no screen open.
 */
public final class KeyBindingGate {
    public static boolean isEnabled() {
        return class_310.method_1551().field_1755 == null;
    }

    private KeyBindingGate() {
    }
}
