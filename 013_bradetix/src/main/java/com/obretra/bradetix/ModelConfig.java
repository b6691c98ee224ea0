package com.obretra.bradetix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The client's settings: whether the model key opens the model select screen (else the settings
 * screen), and whether choosing a roulette slice tells the player in chat.
 */
public final class ModelConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue USE_MODEL_SELECT_SCREEN = BUILDER.define("useModelSelectScreen", true);
    public static final ForgeConfigSpec.BooleanValue showPlayMessage = BUILDER.define("showPlayMessage", true);
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
