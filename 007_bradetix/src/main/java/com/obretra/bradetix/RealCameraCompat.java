/*
 * Records whether the mod with id "realcamera" is loaded, using either NeoForge's ModList or the
 * Fabric loader. It reports the mod active only when that flag and CameraRenderHook's enabled
 * state are both true.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.ModList;

public class RealCameraCompat {

    private static final String modId = "realcamera";

    /**
     * Stays false until refreshLoaded or detect runs, so isActive returns false before either
     * call.
     */
    private static boolean realCameraLoaded = false;

    public static void refreshLoaded(){
        realCameraLoaded = ModList.get().isLoaded(modId);
    }

    /** The Fabric version's check (part 008's form of this class). */
    public static void detect() {
        realCameraLoaded = FabricLoader.getInstance().isModLoaded(modId);
    }

    public static boolean isActive() {
        return realCameraLoaded && CameraRenderHook.isEnabled();
    }
}
