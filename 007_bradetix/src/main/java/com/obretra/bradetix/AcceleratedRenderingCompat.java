/*
 * Caches whether the mod with id "acceleratedrendering" is present, so later checks just read a
 * flag. isLoaded returns false until checkLoaded or init has run.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.ModList;

public class AcceleratedRenderingCompat {
    private static final String MOD_ID = "acceleratedrendering";
    private static boolean loaded = false;

    public static void checkLoaded() {
        loaded = ModList.get().isLoaded(MOD_ID);
    }

    /** The Fabric version's check (part 008's form of this class). */
    public static void init() {
        loaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
