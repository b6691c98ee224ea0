/*
 * Records once whether the Fabric mod with id acceleratedrendering is present, and answers later
 * queries from that stored flag.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;

public class AcceleratedRenderingCompat {
    private static final String MOD_ID = "acceleratedrendering";
    /**
     * Stays false until init runs, so isLoaded reports false if it is called before init.
     */
    private static boolean loaded;

    public static void init() {
        loaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
