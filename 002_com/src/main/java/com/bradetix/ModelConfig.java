/*
 * Declares the preview's client config values on one builder and builds the spec from them. Static
 * fields initialise top to bottom, so each value must be defined before SPEC is built.
 */
package com.bradetix;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client config of the HUD's model preview: hidden or not, its position, size and turn.
 */
public final class ModelConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue hidePreview = BUILDER.define("hidePreview", true);
    public static final ModConfigSpec.IntValue previewX = BUILDER.defineInRange("previewX", 10, 0, Integer.MAX_VALUE);
    public static final ModConfigSpec.IntValue previewY = BUILDER.defineInRange("previewY", 10, 0, Integer.MAX_VALUE);
    /**
     * Scale stays within 1 to 360 and rotation within -180 to 180, which the editor screen honours
     * when it saves.
     */
    public static final ModConfigSpec.DoubleValue previewScale = BUILDER.defineInRange("previewScale", 40.0, 1.0, 360.0);
    public static final ModConfigSpec.DoubleValue previewRotation = BUILDER.defineInRange("previewRotation", 0.0, -180.0, 180.0);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private ModelConfig() {
    }
}
