/*
 * Returns the first stack in an entity's Curios head slot whose item is a HatItem, or null.
 */
package com.obretra.bradetix;

import fonnymunkey.simplehats.common.item.HatItem;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;

public class CuriosHats {

    private static final String HEAD_SLOT = "head";

    @Nullable
    public static ItemStack findHat(LivingEntity player) {
        // A missing Curios inventory, no head slot handler, or a null result from findStack each
        // end in null.
        return (ItemStack) CuriosApi.getCuriosInventory(player).flatMap(equip -> {
            return equip.getStacksHandler(HEAD_SLOT);
        }).map(curios -> {
            return CuriosHelper.findStack(curios, stack -> {
                return stack.getItem() instanceof HatItem;
            });
        }).orElse(null);
    }
}
