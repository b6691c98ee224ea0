/*
 * Condition that is true when the item in a named equipment slot of a living entity carries every
 * listed item tag, and null when an argument cannot be resolved.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ArmorTagCondition extends EnchantmentVariableBase {
    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<LivingEntity>> context, Expression.Arguments arguments) {
        // Argument 0 names the slot; an unresolved name makes the result null rather than false.
        EquipmentSlot equipmentSlot = EquipmentSlotUtil.getSlot(context.getHolder(), arguments.getString(context, 0));
        if (equipmentSlot == null) {
            return null;
        }
        ItemStack itemStack = context.getHolder().get().getItemBySlot(equipmentSlot);
        if (itemStack.isEmpty()) {
            return false;
        }
        // Arguments from index 1 on are tags joined by AND, so the first tag the item lacks
        // returns false.
        for (int i = 1; i < arguments.size(); i++) {
            ResourceLocation resourceLocation = arguments.getResourceLocation(context, i);
            if (resourceLocation == null) {
                return null;
            }
            if (!itemStack.is(TagKey.create(Registries.ITEM, resourceLocation))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean acceptsArgument(int argCount) {
        // Needs the slot name plus at least one tag.
        return argCount >= 2;
    }
}
