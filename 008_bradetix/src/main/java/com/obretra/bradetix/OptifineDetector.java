/*
 * Records whether the class named in detect can be loaded, so isPresent needs no class lookup;
 * isPresent returns false until detect has run.
 */
package com.obretra.bradetix;

public class OptifineDetector {
    private static boolean present;

    public static void detect() {
        try {
            Class.forName("net.optifine.Config");
            present = true;
        } catch (ClassNotFoundException e) {
            present = false;
        }
    }

    public static boolean isPresent() {
        return present;
    }
}
