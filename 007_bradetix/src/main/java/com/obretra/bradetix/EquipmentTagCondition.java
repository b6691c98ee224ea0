/*
 * Tests whether a living entity's item in a named equipment slot carries any of the listed item
 * tags, giving true or false, or null when the slot name or a tag id cannot be resolved.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EquipmentTagCondition extends EnchantmentVariableBase {

    @Override // com.obretra.bradetix.AbstractCondition
    protected Object evaluateTyped(EntityContext<EntityHolder<LivingEntity>> expressionContext, Expression.Arguments arguments) {
        EquipmentSlot slot = EquipmentSlotUtil.getSlot(expressionContext.getHolder(), arguments.getString(expressionContext, 0));
        // An unresolved slot yields null, not false.
        if (slot == null) {
            return null;
        }
        ItemStack stack = expressionContext.getHolder().getEntity().getItemBySlot(slot);
        // An empty slot returns false before any tag argument is read.
        if (stack.isEmpty()) {
            return false;
        }
        // Remaining arguments are item tag ids; true if the item matches any of them
        for (int i = 1; i < arguments.size(); i++) {
            ResourceLocation location = arguments.getResourceLocation(expressionContext, i);
            // A null tag id ends the scan with null even if a later tag would match; for example,
            // a slot holding an item, an unreadable id, then a matching tag gives null.
            if (location == null) {
                return null;
            }
            if (stack.is(TagKey.create(Registries.ITEM, location))) {
                return true;
            }
        }
        return false;
    }

    @Override // com.obretra.bradetix.AbstractCondition
    public boolean acceptsArgument(int i) {
        return i >= 2;
    }
}
