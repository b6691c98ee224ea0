/*
 * Tests whether the armour item a living entity wears in a named equipment slot matches a text
 * pattern, returning 1 or 0. The slot name is resolved through BlockStateHelper.getEquipmentSlot.
 * The pattern is either "empty", "$" followed by a full item id, or "#" followed by an item tag
 * id.
 */
package com.bradetix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.StringUtils;

public class ArmorSlotMatcher extends AbstractEntityQuery {
    private static final String ITEM_PREFIX = "$";
    private static final String TAG_PREFIX = "#";
    private static final String EMPTY_KEYWORD = "empty";
    private static final int FAILURE_RESULT = 0;
    private static final int SUCCESS_RESULT = 1;

    public static ArmorSlotMatcher create() {
        return new ArmorSlotMatcher();
    }

    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<LivingEntity>> context, MolangFunction.MolangArguments args) {
        EquipmentSlot slot = BlockStateHelper.getEquipmentSlot(context.getEntity(), args.getString(context, 0));

        // An unknown or non-armour slot returns null rather than 0, so the caller can tell a bad
        // slot name apart from a failed match.
        if (slot == null || !slot.isArmor()) {
            return null;
        }

        String matcher = args.getString(context, 1);
        LivingEntity entity = context.getEntity().get();

        if (StringUtils.isBlank(matcher)) {
            return FAILURE_RESULT;
        }

        ItemStack equipment = entity.getItemBySlot(slot);
        // "empty" only succeeds on an empty slot; against a worn item it falls through, has no
        // prefix, and ends at the final 0.
        if (equipment.isEmpty() && matcher.equals(EMPTY_KEYWORD)) {
            return SUCCESS_RESULT;
        }
        // Strips the one-character prefix; the blank check above guarantees length of at least 1,
        // e.g. "$minecraft:iron_helmet" becomes "minecraft:iron_helmet".
        String id = matcher.substring(1);
        if (matcher.startsWith(ITEM_PREFIX)) {
            Identifier itemId = BuiltInRegistries.ITEM.getKey(equipment.getItem());
            if (itemId == null) {
                return FAILURE_RESULT;
            }
            // Identifier.toString gives "namespace:path", so the pattern must include the
            // namespace to match.
            return id.equals(itemId.toString()) ? SUCCESS_RESULT : FAILURE_RESULT;
        }

        if (matcher.startsWith(TAG_PREFIX)) {
            // A malformed tag id makes tryParse return null, which counts as no match.
            Identifier tagId = Identifier.tryParse(id);
            if (tagId == null) {
                return FAILURE_RESULT;
            }
            TagKey<Item> tag = TagKey.create(Registries.ITEM, tagId);
            return equipment.is(tag) ? SUCCESS_RESULT : FAILURE_RESULT;
        }

        return FAILURE_RESULT;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // Two or three arguments are accepted, though only the first two are read here.
        return count == 2 || count == 3;
    }
}
