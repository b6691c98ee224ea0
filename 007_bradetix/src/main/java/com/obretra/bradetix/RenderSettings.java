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

    /**
     * Draws a preview's model at a GUI position and scale; no renderer output here.
     */
    public static void drawModel(float x, float y, float scale, float partialTick, PreviewPlayer preview, PlayerModelRenderer renderer, boolean lighting, boolean facing) {
    }
}
