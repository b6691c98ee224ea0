package com.obretra.bradetix;

/**
 * Counts the model draws made (ModelVertexRenderer calls prepareRender before each one). The Forge
 * 1.20 layer flushes the count after each layer it draws while the model debug mode is on.
 */
public class DebugConfig {
    private static long drawCount;

    public static void prepareRender() {
        drawCount++;
    }

    public static boolean isEnabled() {
        return ModelMode.current != ModelMode.Type.NONE;
    }

    public static void flush() {
        drawCount = 0;
    }
}
