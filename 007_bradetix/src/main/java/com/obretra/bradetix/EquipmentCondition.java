/*
 * Tests what a living entity holds in a hand slot against a string pattern, yielding 1 for a match
 * and 0 otherwise. The first argument names the slot and the second the pattern. Each factory
 * supplies a predicate that must also pass, so the same matching can be limited to swinging or
 * item-using entities.
 */
package com.obretra.bradetix;

import com.bradetix.ItemIdUtil;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.StringUtils;

public class EquipmentCondition
extends EnchantmentVariableBase {
    private static final String ITEM_ID_PREFIX = "$";
    private static final String ITEM_TAG_PREFIX = "#";
    private static final String USE_ANIMATION_PREFIX = ":";
    private static final String EMPTY_VALUE = "empty";
    private static final int SLOT_PARAM_INDEX = 0;
    private static final int VALUE_PARAM_INDEX = 1;
    private final HandCondition handCondition;

    private EquipmentCondition(HandCondition handCondition) {
        this.handCondition = handCondition;
    }

    public static EquipmentCondition anyHand() {
        return new EquipmentCondition((entity, hand) -> true);
    }

    public static EquipmentCondition swingingHand() {
        return new EquipmentCondition((entity, hand) -> entity.swinging && !entity.isSleeping());
    }

    public static EquipmentCondition usingItemHand() {
        return new EquipmentCondition((entity, hand) -> entity.isUsingItem() && !entity.isSleeping());
    }

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<LivingEntity>> context, Expression.Arguments arguments) {
        EquipmentSlot slot = EquipmentSlotUtil.getSlot(context.getTarget(), arguments.getString(context, 0));
        // Unresolved slots and armor slots yield 0 before the pattern is read.
        if (slot == null || slot.isArmor()) {
            return 0;
        }
        String value = arguments.getString(context, 1);
        LivingEntity entity = context.getTarget().getValue();
        if (StringUtils.isBlank(value)) {
            return 0;
        }
        ItemStack itemStack = entity.getItemBySlot(slot);
        // The off-hand slot maps to OFF_HAND and every other remaining slot to MAIN_HAND; the
        // predicates built by the factories look only at the entity, not at this hand.
        InteractionHand hand = slot == EquipmentSlot.OFFHAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        if (!this.handCondition.test(entity, hand)) {
            return 0;
        }
        // "empty" matches only an empty stack; against a held item it falls through, its body
        // "mpty" has no known prefix, and the result is 0.
        if (itemStack.isEmpty() && value.equals(EMPTY_VALUE)) {
            return 1;
        }
        // The first character is the prefix. "$minecraft:stick" compares the full item registry
        // key, "#minecraft:logs" tests an item tag, and ":bow" compares against the ItemIdUtil id
        // or the lower-cased use animation.
        String body = value.substring(1);
        if (value.startsWith(ITEM_ID_PREFIX)) {
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(itemStack.getItem());
            if (key != null && body.equals(key.toString())) {
                return 1;
            }
            return 0;
        }
        if (value.startsWith(ITEM_TAG_PREFIX)) {
            ResourceLocation location = ResourceLocation.tryParse(body);
            if (location == null) {
                return 0;
            }
            return itemStack.is(TagKey.create(Registries.ITEM, location)) ? 1 : 0;
        }
        if (value.startsWith(USE_ANIMATION_PREFIX)) {
            String itemIdentifier = ItemIdUtil.getId(itemStack);
            if (StringUtils.isNotBlank(itemIdentifier) && itemIdentifier.equals(body)) {
                return 1;
            }
            String animationName = itemStack.getUseAnimation().name();
            // Only the animation name is lower-cased, so ":bow" matches an item using BOW while
            // ":BOW" never does.
            if (animationName.toLowerCase(Locale.ENGLISH).equals(body)) {
                return 1;
            }
            return 0;
        }
        return 0;
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 2 || count == 3;
    }

    private interface HandCondition {
        boolean test(LivingEntity entity, InteractionHand hand);
    }
}
