/*
 * Tracks whether the realcamera mod is loaded.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;

public class RealCameraCompat {
    private static final String MOD_ID = "realcamera";
    private static boolean loaded = false;

    public static void detect() {
        loaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isActive() {
        // False before detect runs; RealCameraBridge is consulted only after the loaded flag is
        // true.
        return loaded && RealCameraBridge.isEnabled();
    }
}
