package com.bradetix;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * The key a hand's held item gives under a prefix: the prefix and the item's use animation
 * ("swing:bow").
 */
public final class ItemIdUtil {
    private ItemIdUtil() {
    }

    /** The item's id ("minecraft:bow"), which a use setting may name in place of its use animation. */
    public static String getId(ItemStack stack) {
        return stack.isEmpty() ? "" : BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }

    public static String resolve(String prefix, LivingEntity entity, InteractionHand hand) {
        return prefix + entity.getItemInHand(hand).getUseAnimation().name().toLowerCase(Locale.US);
    }
}
