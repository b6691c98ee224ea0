/*
 * Finds the hat an entity wears by reading its head/hat trinket inventory and taking the first
 * stack whose item is a HatItem.
 */
package com.obretra.bradetix;

import fonnymunkey.simplehats.common.item.HatItem;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

public class HatHelper {

    private static final String SLOT_HAT = "head/hat";

    @Nullable
    public static class_1799 getHat(class_1309 entity) {
        // Returns null when the entity has no inventory for this slot; what findFirst gives when
        // nothing matches is up to findFirst.
        return TrinketLookup.getInventory(entity, SLOT_HAT)
                .map(inventory -> TrinketLookup.findFirst(inventory, stack -> stack.method_7909() instanceof HatItem))
                .orElse(null);
    }

}
