/*
 * Records once whether the elytraslot mod is loaded, and reads the equipped elytra item through
 * that mod's Services.ELYTRA.
 */
package com.obretra.bradetix;

import com.illusivesoulworks.elytraslot.platform.Services;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class ElytraSlotHelper {
    private static final String MOD_ID = "elytraslot";
    private static boolean modLoaded = false;

    /**
     * Must run before isModLoaded is read; until then modLoaded stays false.
     */
    public static void init() {
        modLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isModLoaded() {
        return modLoaded;
    }

    /**
     * Unlike isModLoaded, this does not consult the loaded flag.
     */
    public static class_1799 getElytra(class_1309 entity) {
        return Services.ELYTRA.getEquipped(entity);
    }
}
