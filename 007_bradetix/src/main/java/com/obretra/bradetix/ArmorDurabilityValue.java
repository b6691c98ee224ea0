package com.obretra.bradetix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class ArmorDurabilityValue extends AbstractCondition {

    @Override
    protected Object execute(ExpressionContext<EntityHolder<LivingEntity>> context, Expression.Arguments arguments) {
        EquipmentSlot equipmentSlot = EquipmentSlotUtil.slotOf(context.getHolder(), arguments.getString(context, 0));
        // Returns the item's maximum durability, not its current damage.
        return ArmorItemLookup.getItemInSlot(context.getHolder().getEntity(), equipmentSlot).getMaxDamage();
    }

    @Override
    public boolean appliesTo(int argIndex) {
        // Only argument index 1 is accepted.
        return argIndex == 1;
    }
}
