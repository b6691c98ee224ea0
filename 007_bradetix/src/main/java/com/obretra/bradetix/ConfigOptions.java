package com.obretra.bradetix;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client config of the model screens: where on the screen the loading progress is shown.
 */
public final class ConfigOptions {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.EnumValue<ScreenPosition> position = BUILDER.defineEnum("position", ScreenPosition.TOP_LEFT);

    private static final ModConfigSpec SPEC = BUILDER.build();

    private ConfigOptions() {
    }

    public static ModConfigSpec getSpec() {
        return SPEC;
    }

    public enum ScreenPosition {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_CENTER, BOTTOM_LEFT
    }
}
