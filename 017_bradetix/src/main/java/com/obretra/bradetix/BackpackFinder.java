/*
 * Finds the backpack an entity wears in its back slot, giving null when no such slot or qualifying
 * stack exists.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

import org.jetbrains.annotations.Nullable;

public class BackpackFinder {

    private static final String BACK_SLOT_ID = "chest/back";

    @Nullable
    public static class_1799 getBackpack(class_1309 entity) {
        // A stack counts only when its item is a BackpackItem; an empty lookup falls through to
        // null.
        return (class_1799) TrinketsCompat.getSlotInventory(entity, BACK_SLOT_ID)
                .map(inventory -> TrinketsCompat.findStack(inventory, stack -> ((Object) stack.method_7909()) instanceof BackpackItem))
                .orElse(null);
    }
}
