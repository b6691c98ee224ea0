/*
 * Query that reports whether a living entity's item in a named slot is one of the item identifiers
 * given as later arguments. Argument 0 is the slot name; every further argument is an identifier
 * compared with the item's registry key.
 */
package com.bradetix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EquipmentCheckFunction extends AbstractEntityQuery {
    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<LivingEntity>> ctx, MolangFunction.MolangArguments arguments) {
        String value = arguments.getString(ctx, 0);
        EquipmentSlot slot = BlockStateHelper.getEquipmentSlot(ctx.getEntity(), value);
        // An unrecognised slot name yields null, not false, so callers can tell a bad slot from a
        // missing item.
        if (slot == null) {
            return null;
        }
        ItemStack stack = ItemStackUtil.getEquippedStack(ctx.getEntity().getEntity(), slot);
        if (stack.isEmpty()) {
            return false;
        }
        Identifier stackName = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // An item whose key equals the registry's default key never matches any argument.
        if (stackName == BuiltInRegistries.ITEM.getDefaultKey()) {
            return false;
        }
        // Identifiers are checked in order, and the first match returns true. A null identifier
        // returns null only when no earlier one matched, so (slot, a, bad) with item a still
        // yields true.
        for (int i = 1; i < arguments.size(); i++) {
            Identifier r = arguments.getResourceLocation(ctx, i);
            if (r == null) {
                return null;
            }
            if (r.equals(stackName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // At least the slot and one identifier.
        return count >= 2;
    }

}
