package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Where the mod keeps its models, under the config folder: "custom" for the player's own model
 * packs and "cache" for the models a server sent (as the Forge versions' ModState).
 */
public final class ModelSetup {
    public static void init() {
        PlayerModelSync.modelDirectory = FabricLoader.getInstance().getConfigDir().resolve(BradeTix.MOD_ID).resolve("custom");
        PlayerModelSync.cacheDirectory = FabricLoader.getInstance().getConfigDir().resolve(BradeTix.MOD_ID).resolve("cache");
    }

    private ModelSetup() {
    }
}
