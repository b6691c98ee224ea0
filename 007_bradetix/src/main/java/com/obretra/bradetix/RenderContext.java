package com.obretra.bradetix;

/**
 * The model preview being drawn on a screen, if any: while it is active, the local player's model is
 * drawn at its scale.
 */
public class RenderContext {
    private static boolean active;
    private static float scale = 1.0f;

    public static boolean isActive() {
        return active;
    }

    public static float getScale() {
        return scale;
    }

    public static void setScale(float scale) {
        RenderContext.scale = scale;
    }
}
