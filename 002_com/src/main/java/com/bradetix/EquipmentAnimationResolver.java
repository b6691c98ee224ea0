/*
 * Chooses the looping animation for the item in one equipment slot. It stops when there is no
 * entity, the model is an override or the slot is empty. Otherwise it prefers a name from the
 * model's pose tracker and falls back to a per-slot default animation.
 */
package com.bradetix;

import com.obretra.bradetix.AnimationLoopMode;
import com.obretra.bradetix.LoopControl;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * Picks the looping animation for the item in one equipment slot.
 */
public class EquipmentAnimationResolver implements AnimationHandler<AvatarItemLayer<?>> {

    private final EquipmentSlot slot;

    public EquipmentAnimationResolver(EquipmentSlot slot) {
        this.slot = slot;
    }

    @Override
    public LoopControl resolve(EntityRenderContext<AvatarItemLayer<?>> context, EntityHolder<?> entityHolder) {
        // The cast comes before the null check; a null entity passes the cast and is caught on the
        // next line.
        LivingEntity entity = (LivingEntity) context.getEntity().getEntity();
        if (entity == null || context.getEntity() instanceof OverrideModel) {
            return LoopControl.STOP;
        }
        if (ItemStackUtil.getEquippedStack(entity, this.slot).isEmpty()) {
            return LoopControl.STOP;
        }
        EquipmentModelResolver equipmentModelResolver = context.getEntity().getModelState().getPoseTracker();
        if (equipmentModelResolver != null) {
            String newAnimationName = equipmentModelResolver.getModelName(entity, this.slot);
            if (StringUtils.isNoneBlank(newAnimationName)) {
                return AnimationHandler.play(context, newAnimationName, AnimationLoopMode.LOOP);
            }
        }
        // For the main hand this builds "mainhand:default"; the animation plays only if the model
        // defines it.
        String animationName = this.slot.getName() + ":default";
        if (context.getEntity().findAnimation(animationName) != null) {
            return AnimationHandler.play(context, animationName, AnimationLoopMode.LOOP);
        }
        return LoopControl.STOP;
    }
}
