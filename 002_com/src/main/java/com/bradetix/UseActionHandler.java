/*
 * Picks the animation for the entity's main-hand item. getUseAction stops early for a missing
 * entity, an OverrideModel, or an entity that is swinging or using an item. Otherwise it asks
 * EmoteAnimationResolver first, falls back to DefaultAnimationResolver when that returns null, and
 * yields STOP if both return null.
 */
package com.bradetix;

import java.util.Objects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class UseActionHandler implements AnimationHandler<AvatarItemLayer<?>> {
    @Override
    public AnimationResult getUseAction(EntityRenderContext<AvatarItemLayer<?>> state, EntityHolder<?> entity) {
        LivingEntity livingEntity = (LivingEntity) state.getEntity().getEntity();
        if (livingEntity == null || state.getEntity() instanceof OverrideModel) {
            return AnimationResult.STOP;
        }
        if (livingEntity.swinging || livingEntity.isUsingItem()) {
            return AnimationResult.STOP;
        }
        ItemStack stack = livingEntity.getItemInHand(InteractionHand.MAIN_HAND);

        AnimationResult result = EmoteAnimationResolver.resolve(stack, state);
        if (result == null) {
            result = DefaultAnimationResolver.resolve(stack, state);
        }

        return Objects.requireNonNullElse(result, AnimationResult.STOP);
    }

    /**
     * True when at least one of the two resolvers reports that it is available.
     */
    public static boolean canUse() {
        return EmoteAnimationResolver.isAvailable() || DefaultAnimationResolver.isAvailable();
    }
}
