package com.obretra.bradetix;

/**
 * Client render switches read while drawing models: the two extra render paths the vertex writer
 * is told about, and the render flag a model's display config starts with.
 */
public class RenderSettings {
    private static boolean primaryEnabled;
    private static boolean secondaryEnabled;

    public static boolean isPrimaryEnabled() {
        return primaryEnabled;
    }

    public static boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }

    public static boolean getDefaultRenderFlag() {
        return primaryEnabled || secondaryEnabled;
    }
}
