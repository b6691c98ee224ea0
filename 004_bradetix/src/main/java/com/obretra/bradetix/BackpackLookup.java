/*
 * Finds the backpack a living entity wears in the Trinkets back slot, returning null when the
 * entity has no such slot inventory or no stack there holds a backpack item.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

import org.jetbrains.annotations.Nullable;

public class BackpackLookup {
    private static final String backSlotKey = "chest/back";

    @Nullable
    public static class_1799 getBackpack(class_1309 livingEntity) {
        // An empty Optional from the slot lookup, or a null stack from findStack, falls through to
        // orElse and yields null.
        return (class_1799) TrinketsCompat.getSlotInventory(livingEntity, backSlotKey).map(trinkets -> {
            return TrinketsCompat.findStack(trinkets, stack -> {
                // The backpack item stand-in is a Mojang-named item, which no intermediary stack holds.
                return ((Object) stack.method_7909()) instanceof BackpackItem;
            });
        }).orElse(null);
    }
}
