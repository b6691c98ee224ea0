/*
 * Checks once whether the mod with id "cosmetic-armor" is present and exposes a CosmeticArmor
 * lookup for a player and slot; init() must run first, since until then isLoaded() returns the
 * field's default false.
 */
package com.obretra.bradetix;

import io.github.apace100.cosmetic_armor.CosmeticArmor;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class CosmeticArmorCompat {

    private static boolean loaded;

    private static final String MOD_ID = "cosmetic-armor";

    public static void init() {
        loaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static class_1799 getCosmeticArmor(class_1657 player, class_1304 slot) {
        // Slots whose method_5925() differs from class_1304.class_1305.field_6178 get
        // class_1799.field_8037 without reaching CosmeticArmor.
        if (slot.method_5925() != class_1304.class_1305.field_6178) {
            return class_1799.field_8037;
        }
        return CosmeticArmor.getCosmeticArmor(player, slot);
    }
}
