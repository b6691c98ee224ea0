package com.obretra.bradetix;

/**
 * The state of the frame the game draws: whether the model renderer is ready and the player being
 * drawn is in view. A controller reuses the model it fetched only within such a frame
 * (FirstPersonModelCache); outside one (no frame begun here) it fetches it again.
 */
public final class ModelRenderState {
    private static boolean ready;
    private static boolean visible;

    private ModelRenderState() {
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isVisible() {
        return visible;
    }
}
