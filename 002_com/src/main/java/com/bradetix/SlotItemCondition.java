/*
 * Provides a Molang query that tests the item in a non-armor equipment slot. The first argument
 * names the slot and the second gives the item spec. A HandPredicate, fixed per instance by one of
 * the three factories, must also pass for the entity and the hand tied to that slot. The query
 * yields 1 for a match and 0 otherwise.
 */
package com.bradetix;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.StringUtils;

/**
 * 检查指定非盔甲槽位的物品是否匹配条件，支持物品ID、物品标签和使用动画类型过滤。
 * <p>第二个参数：以$开头为物品ID，以#开头为物品标签，以:开头为物品ID或使用动画类型，{@code empty} 表示槽位为空。</p>
 */
public class SlotItemCondition extends AbstractEntityQuery {
    private static final String ITEM_PREFIX = "$";
    private static final String TAG_PREFIX = "#";
    private static final String USE_ANIMATION_PREFIX = ":";
    private static final String EMPTY_KEYWORD = "empty";

    private static final int NOT_MATCHED = 0;
    private static final int MATCHED = 1;

    private final HandPredicate predicate;

    private SlotItemCondition(HandPredicate predicate) {
        this.predicate = predicate;
    }

    /**
     * Applies only the slot and item checks.
     */
    public static SlotItemCondition always() {
        return new SlotItemCondition((e, h) -> true);
    }

    /**
     * Also requires an active swing and an entity that is not sleeping; the hand is ignored.
     */
    public static SlotItemCondition swingingAndAwake() {
        return new SlotItemCondition((e, h) -> e.swinging && !e.isSleeping());
    }

    public static SlotItemCondition usingItemAndAwake() {
        return new SlotItemCondition((e, h) -> e.isUsingItem() && !e.isSleeping());
    }

    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<LivingEntity>> scope, MolangFunction.MolangArguments arguments) {
        var slot = BlockStateHelper.getEquipmentSlot(scope.getEntity(), arguments.getString(scope, 0));
        // A null slot or an armor slot yields 0 before the item argument is read.
        if (slot == null || slot.isArmor()) {
            return NOT_MATCHED;
        }

        String requiredItemId = arguments.getString(scope, 1);
        var livingEntity = scope.getEntity().getEntity();

        if (StringUtils.isBlank(requiredItemId)) {
            return NOT_MATCHED;
        }

        var handSlot = livingEntity.getItemBySlot(slot);
        // Every slot other than OFFHAND counts as the main hand for the predicate.
        var hand = slot == EquipmentSlot.OFFHAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        if (!predicate.test(livingEntity, hand)) {
            return NOT_MATCHED;
        }

        // "empty" matches only an empty slot; when an item is present it falls through, trims to
        // "mpty", meets no prefix and yields 0.
        if (handSlot.isEmpty() && requiredItemId.equals(EMPTY_KEYWORD)) {
            return MATCHED;
        }

        // The argument is non-blank here, so there is a first character to drop; e.g.
        // "$minecraft:stick" becomes "minecraft:stick", which is compared with the item's registry
        // key string.
        var trimmedId = requiredItemId.substring(1);
        if (requiredItemId.startsWith(ITEM_PREFIX)) {
            var id = BuiltInRegistries.ITEM.getKey(handSlot.getItem());
            if (id == null) return NOT_MATCHED;
            return trimmedId.equals(id.toString()) ? MATCHED : NOT_MATCHED;
        }
        if (requiredItemId.startsWith(TAG_PREFIX)) {
            // A malformed id gives no match.
            var id = Identifier.tryParse(trimmedId);
            if (id == null) return NOT_MATCHED;
            return handSlot.is(TagKey.create(Registries.ITEM, id)) ? MATCHED : NOT_MATCHED;
        }
        // The ItemIdUtil id is tried first; otherwise ":bow" matches an item whose use animation
        // is BOW, and Locale.ENGLISH keeps the lowercasing independent of the default locale.
        if (requiredItemId.startsWith(USE_ANIMATION_PREFIX)) {
            var id = ItemIdUtil.getId(handSlot);
            if (StringUtils.isNotBlank(id) && id.equals(trimmedId)) {
                return MATCHED;
            }
            return handSlot.getUseAnimation().name().toLowerCase(Locale.ENGLISH).equals(trimmedId) ? MATCHED : NOT_MATCHED;
        }
        return NOT_MATCHED;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // Only two or three arguments are accepted.
        boolean hasSlotAndItem = count == 2;
        boolean hasExtraArg = count == 3;
        return hasSlotAndItem || hasExtraArg;
    }

    /**
     * 手持条件判断逻辑
     */
    private interface HandPredicate {
        /**
         * Gets the entity and the hand mapped from the slot; the factory predicates read only the
         * entity.
         */
        boolean test(LivingEntity entity, InteractionHand hand);
    }
}
