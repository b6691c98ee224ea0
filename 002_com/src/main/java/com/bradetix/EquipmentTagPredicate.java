/*
 * Answers a Molang entity query about whether the item in one named equipment slot of a living
 * entity carries any of the listed item tags. The slot name is resolved to an equipment slot
 * first, then the equipped stack is fetched and tested against each tag argument in order.
 */
package com.bradetix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EquipmentTagPredicate extends AbstractEntityQuery {

    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<LivingEntity>> context, MolangFunction.MolangArguments arguments) {
        // Argument 0 names the slot, every further argument is an item tag id
        final var slotName = arguments.getString(context, 0);
        final var slot = BlockStateHelper.getEquipmentSlot(context.getEntity(), slotName);

        // An unknown slot name gives null rather than false.
        if (slot == null) return null;
        final var item = ItemStackUtil.getEquippedStack(context.getEntity().getEntity(), slot);

        // An empty slot answers false before any tag argument is read, so bad tag ids are not
        // noticed in that case.
        if (item.isEmpty()) return false;

        for (var i = 1; i < arguments.size(); i++) {
            final var location = arguments.getResourceLocation(context, i);
            // Tags are checked left to right, so an unreadable id after a matching tag is never
            // reached, but one before any match makes the whole query null.
            if (location == null) return null;

            if (item.is(TagKey.create(Registries.ITEM, location))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // One slot name plus at least one tag; a lone slot name is rejected.
        return count >= 2;
    }
}
