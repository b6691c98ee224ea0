/*
 * Tests whether the item worn in a living entity's equipment slot has a registry id among the
 * given ids. Argument 0 names the slot and every later argument is an item id, and the result is
 * true, false, or null when the slot or an id can't be resolved.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ArmorItemMatchFunction extends EnchantmentVariableBase {

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<LivingEntity>> expressionContext, Expression.Arguments arguments) {
        EquipmentSlot findSlot = EquipmentSlotUtil.getSlot(expressionContext.getHolder(), arguments.getString(expressionContext, 0));

        if (findSlot == null) {
            return null;
        }

        ItemStack armorStack = expressionContext.getHolder().getEntity().getItemBySlot(findSlot);

        if (armorStack.isEmpty()) {
            return false;
        }

        ResourceLocation location = BuiltInRegistries.ITEM.getKey(armorStack.getItem());

        // Items without their own registry key resolve to the default key, which is compared by
        // reference, so such items give false.
        if (location == BuiltInRegistries.ITEM.getDefaultKey()) {
            return false;
        }

        int argumentCount = arguments.size();
        for (int i = 1; i < argumentCount; i++) {
            ResourceLocation location2 = arguments.getResourceLocation(expressionContext, i);

            // An unreadable id ends the scan with null even if a later id would have matched.
            if (location2 == null) {
                return null;
            } else if (location2.equals(location)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i >= 2;
    }

}
