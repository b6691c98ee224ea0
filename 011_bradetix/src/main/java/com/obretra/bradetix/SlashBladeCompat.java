/*
 * Tests whether a stack's item is an ItemSlashBlade, checking first that the slashblade mod is
 * loaded; && short-circuits, so the instanceof test is reached only in that case.
 */
package com.obretra.bradetix;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

public class SlashBladeCompat {

    private static final String MOD_ID = "slashblade";

    public static boolean isSlashBladeLoaded() {
        return ModList.get().isLoaded(MOD_ID);
    }

    public static boolean isSlashBlade(ItemStack stack) {
        return isSlashBladeLoaded() && (stack.m_41720_() instanceof ItemSlashBlade);
    }
}
