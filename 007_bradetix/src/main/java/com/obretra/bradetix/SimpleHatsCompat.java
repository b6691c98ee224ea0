/*
 * Looks up an entity's hat through CuriosHats only when checkLoaded has found the "simplehats"
 * mod. Before that call, or without the mod, getHat returns null.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.Nullable;

public class SimpleHatsCompat {
    private static final String MOD_ID = "simplehats";
    private static boolean loaded = false;

    public static void checkLoaded() {
        loaded = ModList.get().isLoaded(MOD_ID);
    }

    @Nullable
    public static ItemStack getHat(LivingEntity entity) {
        if (loaded) {
            return CuriosHats.findHat(entity);
        }
        return null;
    }
}
