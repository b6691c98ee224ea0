package com.bradetix;

import net.minecraft.client.Minecraft;

/**
 * The model clock and the default animation rate.
 */
public final class ModelUtils {
    /** Animation frames per second of a model near the camera. */
    private static final int DEFAULT_LOD_LEVEL = 120;

    private ModelUtils() {
    }

    /** Ticks of the client's level (the clock preview models run on). */
    public static int getModelTicks() {
        return Minecraft.getInstance().level == null ? 0 : (int) Minecraft.getInstance().level.getGameTime();
    }

    public static int getDefaultLodLevel() {
        return DEFAULT_LOD_LEVEL;
    }
}
