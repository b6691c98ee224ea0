/*
 * Animation handler that loops an animation chosen for the ridden entity's first passenger. It
 * returns STOP whenever there is no entity, the holder is an OverrideModel, there is no passenger,
 * the passenger is dead, or no name resolves.
 */
package com.bradetix;

import com.obretra.bradetix.AnimationLoopMode;
import com.obretra.bradetix.LoopControl;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

public class RidingAnimationEvaluator implements AnimationHandler<AvatarItemLayer<?>> {
    @Override
    public LoopControl resolve(EntityRenderContext<AvatarItemLayer<?>> context,
                                    EntityHolder<?> provider) {
        // The cast assumes the wrapped entity is a LivingEntity; any other type throws
        // ClassCastException.
        LivingEntity entity = (LivingEntity) context.getEntity().getEntity();
        if (entity == null) {
            return LoopControl.STOP;
        }
        if (context.getEntity() instanceof OverrideModel) {
            return LoopControl.STOP;
        }
        // Only the first passenger is checked; other passengers are ignored.
        Entity passenger = entity.getFirstPassenger();
        // 生存している乗客がいる場合のみ
        if (passenger == null) {
            return LoopControl.STOP;
        }
        if (!passenger.isAlive()) {
            return LoopControl.STOP;
        }

        PassengerTypeFilter names = context.getEntity().getModelState().getEffectTracker();
        if (names != null) {
            // 乗客に応じたアニメーション名を取得して再生する
            String name = names.resolvePassengerName(entity);
            // With a single string, isNoneBlank rejects null, empty and whitespace-only names, so
            // those fall through to STOP.
            if (StringUtils.isNoneBlank(name)) {
                return AnimationHandler.play(context, name, AnimationLoopMode.LOOP);
            }
        }
        return LoopControl.STOP;
    }
}
