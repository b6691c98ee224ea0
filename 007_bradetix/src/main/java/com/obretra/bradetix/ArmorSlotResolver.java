/*
 * Checks what an armor slot of the context's living entity holds and answers 1 for a match or 0
 * for a mismatch. Argument 0 names the slot and argument 1 is the key: "$" compares the item's
 * registry id, "#" tests tag membership, and "empty" matches an empty slot.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.StringUtils;

public class ArmorSlotResolver extends EnchantmentVariableBase {
    private static final String ITEM_PREFIX = "$";
    private static final String TAG_PREFIX = "#";
    private static final String EMPTY_KEY = "empty";
    private static final int MISMATCH = 0;
    private static final int MATCH = 1;

    public static ArmorSlotResolver create() {
        return new ArmorSlotResolver();
    }

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<LivingEntity>> entityContext, Expression.Arguments arguments) {
        EquipmentSlot slot = EquipmentSlotUtil.getSlot(entityContext.getEntity(), arguments.getString(entityContext, 0));
        // Null, not 0, is returned when the slot name cannot be resolved or the slot is not armor.
        if (slot == null || !slot.isArmor()) {
            return null;
        }
        String key = arguments.getString(entityContext, 1);
        LivingEntity entity = entityContext.getEntity().getEntity();
        if (StringUtils.isBlank(key)) {
            return MISMATCH;
        }
        ItemStack stack = entity.getItemBySlot(slot);
        // With an occupied slot, "empty" falls through to the prefix checks and ends as 0.
        if (stack.isEmpty() && key.equals(EMPTY_KEY)) {
            return MATCH;
        }
        // The key is non-blank here, so substring(1) is safe; "$minecraft:iron_helmet" gives the
        // suffix "minecraft:iron_helmet", which is compared with the item's id string.
        String suffix = key.substring(1);
        if (key.startsWith(ITEM_PREFIX)) {
            ResourceLocation itemKey = BuiltInRegistries.ITEM.getKey(stack.getItem());
            if (itemKey == null) {
                return MISMATCH;
            }
            return suffix.equals(itemKey.toString()) ? MATCH : MISMATCH;
        }
        if (key.startsWith(TAG_PREFIX)) {
            // tryParse returns null for a malformed id, so a bad tag key yields 0 instead of
            // throwing.
            ResourceLocation tagLocation = ResourceLocation.tryParse(suffix);
            if (tagLocation == null) {
                return MISMATCH;
            }
            return stack.is(TagKey.create(Registries.ITEM, tagLocation)) ? MATCH : MISMATCH;
        }
        return MISMATCH;
    }

    @Override
    public boolean acceptsArgument(int index) {
        return index == 2 || index == 3;
    }
}
