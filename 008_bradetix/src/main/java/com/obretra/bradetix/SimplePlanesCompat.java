/*
 * Holds the fixed id "simpleplanes" and a flag that starts false; findVector returns an empty
 * Optional for any input.
 */
package com.obretra.bradetix;

import java.util.Optional;

import org.joml.Vector3f;

public class SimplePlanesCompat {
    private static final String MOD_ID = "simpleplanes";
    private static boolean initialized = false;

    public static void init() {
    }
    
    public static boolean isInitialized() {
        return initialized;
    }
    
    public static Optional<Vector3f> findVector(FabricAnimationState<?> modelPartEntry) {
        return Optional.empty();
    }
}
