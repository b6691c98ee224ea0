package com.obretra.bradetix;

import net.neoforged.fml.ModList;

public class AcceleratedRenderingCompat {
    private static final String MOD_ID = "acceleratedrendering";
    private static boolean loaded = false;

    public static void checkLoaded() {
        loaded = ModList.get().isLoaded(MOD_ID);
    }

    /**
     * Stays false until checkLoaded is called, whatever mods are present.
     */
    public static boolean isLoaded() {
        return loaded;
    }
}
