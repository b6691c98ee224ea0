package com.obretra.bradetix;

/**
 * What the renderer is drawing now: a preview (model screens), the GUI (inventory), and whether
 * render state is built on worker threads.
 */
public final class EntityPreviewRenderer {
    private static boolean previewRendering;
    private static boolean guiRendering;
    private static boolean multithreadedRendering;

    public static boolean isPreviewRendering() {
        return previewRendering;
    }

    public static boolean isGuiRendering() {
        return guiRendering;
    }

    public static boolean isMultithreadedRendering() {
        return multithreadedRendering;
    }
}
