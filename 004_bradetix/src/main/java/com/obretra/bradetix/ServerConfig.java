package com.obretra.bradetix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The Fabric version's server config (a value of the mod's Forge config, ConfigHolder): whether
 * players may switch models.
 */
public final class ServerConfig {
    public static final ForgeConfigSpec.BooleanValue ALLOW_MODEL_SWITCH = ConfigHolder.BUILDER.define("allowModelSwitch", true);

    private ServerConfig() {
    }
}
