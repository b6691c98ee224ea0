/*
 * Expression function that reports how much durability is left on the item a living entity has in
 * a named equipment slot, or null when the slot name does not resolve to a slot.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class DurabilityRemainingFunction extends EnchantmentVariableBase {

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<LivingEntity>> entityContext, Expression.Arguments arguments) {
        EquipmentSlot equipmentSlot = EquipmentSlotUtil.getSlot(entityContext.get(), arguments.getString(entityContext, 0));
        if (equipmentSlot == null) {
            return null;
        }
        ItemStack itemInSlot = entityContext.get().get().getItemBySlot(equipmentSlot);
        // Remaining durability is max damage minus damage taken, so a max of 250 with 40 taken
        // gives 210.
        return itemInSlot.getMaxDamage() - itemInSlot.getDamageValue();
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i == 1;
    }
}
