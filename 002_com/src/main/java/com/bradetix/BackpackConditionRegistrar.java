package com.bradetix;

import net.minecraft.world.entity.LivingEntity;

/**
 * The expression variables of Sophisticated Backpacks: whether the entity wears a backpack.
 */
public final class BackpackConditionRegistrar {
    private BackpackConditionRegistrar() {
    }

    public static void registerPredicates(AnimationVariables variables) {
        variables.addPredicate("has_sophisticated_backpack",
                entity -> entity instanceof LivingEntity living && SophisticatedBackpacksCompat.hasBackpack(living));
    }
}
