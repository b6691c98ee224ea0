package com.obretra.bradetix;

import net.neoforged.fml.ModList;

public class RealCameraCompat {

    private static final String modId = "realcamera";

    private static boolean realCameraLoaded = false;

    /**
     * Until this runs, realCameraLoaded stays false and isActive always returns false.
     */
    public static void refreshLoaded(){
        realCameraLoaded = ModList.get().isLoaded(modId);
    }

    public static boolean isActive() {
        return realCameraLoaded && CameraRenderHook.isEnabled();
    }
}
