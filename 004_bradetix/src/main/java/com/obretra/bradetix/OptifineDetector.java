/*
 * Probes the classpath for net.optifine.Config and caches the result; isOptifinePresent returns
 * false until detect has been called.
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

    public static boolean isOptifinePresent() {
        return optifinePresent;
    }
}
