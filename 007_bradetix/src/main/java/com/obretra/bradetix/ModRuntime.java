package com.obretra.bradetix;

import net.minecraft.network.chat.Component;

/**
 * Loads the mod's native library once and reports whether the mod can run, with a status text
 * for the player, the console and the loading screen.
 */
public final class ModRuntime {
    private static boolean loaderReady;
    private static boolean available;
    private static String statusText = "The native library has not been loaded yet";

    private ModRuntime() {
    }

    /**
     * Tries to load the native library; a failure leaves the mod unavailable with the reason as
     * its status text.
     */
    public static void init() {
        if (loaderReady) {
            return;
        }
        loaderReady = true;
        String library = System.mapLibraryName(BradeTix.MOD_ID);
        try {
            System.loadLibrary(BradeTix.MOD_ID);
            available = true;
            statusText = "The native library " + library + " loaded";
        } catch (UnsatisfiedLinkError | SecurityException e) {
            available = false;
            statusText = "The native library " + library + " could not be loaded";
        }
    }

    public static boolean isAvailable() {
        return available;
    }

    public static boolean isLoaderReady() {
        return loaderReady;
    }

    public static Component statusMessage() {
        return Component.literal(statusText);
    }

    public static String statusText() {
        return statusText;
    }
}
