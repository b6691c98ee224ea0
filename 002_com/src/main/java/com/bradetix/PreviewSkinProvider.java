package com.bradetix;

/**
 * The skin preview of the model screens: whether it is on, whether the model's head shows in it,
 * and the height the model stands (for placing the preview).
 */
public final class PreviewSkinProvider {
    private static boolean enabled;
    private static boolean previewing;
    private static boolean visible = true;
    private static float height = 24.0F;

    private PreviewSkinProvider() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isPreviewing() {
        return previewing;
    }

    public static boolean isVisible() {
        return visible;
    }

    public static void setHeight(float value) {
        height = value;
    }

    public static float getHeight() {
        return height;
    }
}
