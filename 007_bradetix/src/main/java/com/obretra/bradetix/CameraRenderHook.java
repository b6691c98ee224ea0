package com.obretra.bradetix;

/**
 * Real Camera's camera switch, reached only once RealCameraCompat found the mod. The mod's own
 * setting is not in this repository: the camera counts as on while the mod is loaded.
 */
public class CameraRenderHook {
    public static boolean isEnabled() {
        return true;
    }
}
