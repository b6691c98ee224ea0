package com.bradetix;

import java.util.Locale;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

/**
 * The key a hand's held item gives under a prefix: the prefix and the item's use animation
 * ("swing:bow").
 */
public final class ItemIdUtil {
    private ItemIdUtil() {
    }

    public static String resolve(String prefix, LivingEntity entity, InteractionHand hand) {
        return prefix + entity.getItemInHand(hand).getUseAnimation().name().toLowerCase(Locale.US);
    }
}
