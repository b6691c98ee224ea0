package com.bradetix;

import com.illusivesoulworks.elytraslot.platform.Services;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

public class ElytraSlotCompat {

    /**
     * This must run before isLoaded. Until then, loaded keeps its default of false.
     */
    public static void checkLoaded() {
        loaded = ModList.get().isLoaded(ElytraSlotCompat.ELYTRA_MOD_ID);
    }

    public static boolean isLoaded() {
        return loaded;
    }

    private static final String ELYTRA_MOD_ID = "elytraslot";
    private static boolean loaded;


    /**
     * This touches elytraslot classes, so callers check isLoaded first.
     */
    public static ItemStack getElytra(LivingEntity livingEntity) {
        return Services.ELYTRA.getEquipped(livingEntity);
    }

}
