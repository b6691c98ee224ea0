package com.obretra.bradetix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The client's settings (on the Forge config): whether the model key opens the model select
 * screen (else the settings screen).
 */
public final class ModelConfig {
    public static final ForgeConfigSpec.BooleanValue USE_MODEL_SELECT_SCREEN = ConfigHolder.BUILDER.define("useModelSelectScreen", true);
}
