/*
 * Returns the maximum damage of whatever item a living entity has in a named equipment slot, with
 * the slot resolved from the first string argument.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class ArmorDurabilityValue extends EnchantmentVariableBase {

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<LivingEntity>> context, Expression.Arguments arguments) {
        EquipmentSlot equipmentSlot = EquipmentSlotUtil.getSlot(context.getHolder(), arguments.getString(context, 0));
        // A slot name that does not resolve yields null rather than a number.
        if (equipmentSlot == null) {
            return null;
        }
        return context.getHolder().getEntity().getItemBySlot(equipmentSlot).getMaxDamage();
    }

    @Override
    public boolean acceptsArgument(int argIndex) {
        return argIndex == 1;
    }
}
