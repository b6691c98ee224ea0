/*
 * Looks up a hat item in an entity's Curios head slot and returns it, or null.
 */
package com.bradetix;

import com.obretra.bradetix.CuriosHelper;

import fonnymunkey.simplehats.common.item.HatItem;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;

public class HatFinder {
    private static final String HEAD_SLOT_KEY = "head";

    @Nullable
    public static ItemStack findHat(LivingEntity entity) {
        // Gives null when there is no Curios inventory or no head slot, or when findStack gives
        // null, since map turns a null result into an empty Optional.
        return CuriosApi.getCuriosInventory(entity)
                .flatMap(h -> h.getStacksHandler(HEAD_SLOT_KEY))
                .map(i -> CuriosHelper.findStack(i, s -> s.getItem() instanceof HatItem))
                .orElse(null);
    }
}
