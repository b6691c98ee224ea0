/*
 * Records whether the class net.optifine.Config can be loaded; isLoaded returns false until detect
 * has run.
 */
package com.obretra.bradetix;

public class OptifineDetector {
    private static boolean optifineLoaded;

    public static void detect() {
        try {
            Class.forName("net.optifine.Config");
            optifineLoaded = true;
        } catch (ClassNotFoundException e) {
            optifineLoaded = false;
        }
    }

    public static boolean isLoaded() {
        return optifineLoaded;
    }
}
