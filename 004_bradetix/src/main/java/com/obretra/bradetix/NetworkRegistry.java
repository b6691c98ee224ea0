package com.obretra.bradetix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The Fabric version's client config of model sync (values of the mod's Forge config,
 * ConfigHolder): whether models are synced, whether a modded server's own models are allowed, and
 * the model and texture the player chose last.
 */
public final class NetworkRegistry {
    public static final ForgeConfigSpec.BooleanValue enabled = ConfigHolder.BUILDER.define("modelSyncEnabled", true);
    public static final ForgeConfigSpec.BooleanValue moddedAllowed = ConfigHolder.BUILDER.define("moddedServerAllowed", true);
    public static final ForgeConfigSpec.ConfigValue<String> currentModel = ConfigHolder.BUILDER.define("currentModel", "default");
    public static final ForgeConfigSpec.ConfigValue<String> currentTexture = ConfigHolder.BUILDER.define("currentTexture", "default");

    private NetworkRegistry() {
    }

    /**
     * The Fabric start: the values above join the mod's config spec.
     */
    public static void register() {
        ConfigHolder.getSpec();
    }
}
