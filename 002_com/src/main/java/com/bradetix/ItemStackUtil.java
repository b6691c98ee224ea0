/*
 * Reads what a living entity holds or wears in one equipment slot, using the entity's own slot
 * lookup.
 */
package com.bradetix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Items an entity holds or wears.
 */
public final class ItemStackUtil {
    private ItemStackUtil() {
    }

    public static ItemStack getEquippedStack(LivingEntity entity, EquipmentSlot slot) {
        return entity.getItemBySlot(slot);
    }
}
