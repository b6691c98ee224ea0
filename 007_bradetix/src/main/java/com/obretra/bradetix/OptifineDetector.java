/*
 * Records whether the class net.optifine.Config can be loaded; isPresent returns false until
 * detect has run.
 */
package com.obretra.bradetix;

public class OptifineDetector {

    private static boolean optifinePresent;

    public static void detect() {
        try {
            Class.forName("net.optifine.Config");
            optifinePresent = true;
        } catch (ClassNotFoundException e) {
            optifinePresent = false;
        }
    }

    public static boolean isPresent() {
        return optifinePresent;
    }
}
