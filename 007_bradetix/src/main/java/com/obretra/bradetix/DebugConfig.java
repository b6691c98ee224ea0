package com.obretra.bradetix;

/**
 * Counts the model draws made (ModelVertexRenderer calls prepareRender before each one).
 */
public class DebugConfig {
    private static long drawCount;

    public static void prepareRender() {
        drawCount++;
    }
}
