package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Whether worn item sets (the Trinkets mod's slots) are looked at before the armor slots.
 */
public final class ItemSetCreator {
    private static boolean active;

    public static void init() {
        active = FabricLoader.getInstance().isModLoaded("trinkets");
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * Where the Fabric query table (MolangVariables) lets the worn item set queries join it. No caller or other
     * version names those queries (EntityTagFunction and ItemSetFunction, on create(...), are registered nowhere), so
     * none is added.
     */
    public static void register(VariableRegistry registry) {
    }

    private ItemSetCreator() {
    }
}
