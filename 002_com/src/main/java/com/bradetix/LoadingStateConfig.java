package com.bradetix;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client config of the model screens: where on the screen the loading progress is shown.
 */
public final class LoadingStateConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.EnumValue<Position> setting = BUILDER.defineEnum("loadingStatePosition", Position.TOP_LEFT);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private LoadingStateConfig() {
    }

    public enum Position {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_CENTER, BOTTOM_LEFT
    }
}
