/*
 * Reports whether the realcamera mod's camera is active. RealCameraBridge is consulted only after
 * detectRealCamera has found the mod loaded; before that call the result is false.
 */
package com.bradetix;

import net.neoforged.fml.ModList;

public class RealCameraCompat {
    private static final String modId = "realcamera";
    private static boolean loaded = false;

    public static void detectRealCamera() {
        loaded = ModList.get().isLoaded(modId);
    }

    public static boolean isRealCameraActive() {
        if (loaded) {
            return RealCameraBridge.isRealCameraActive();
        } else {
            return false;
        }
    }
}
