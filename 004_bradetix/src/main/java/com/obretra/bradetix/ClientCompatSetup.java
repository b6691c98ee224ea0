package com.obretra.bradetix;

/**
 * The client's compat hooks for other mods beyond the ones ClientInitializer starts itself: Amecs
 * key modifiers are read again now that every mod is loaded.
 */
public final class ClientCompatSetup {
    public static void init() {
        AmecsCompat.detect();
    }

    private ClientCompatSetup() {
    }
}
