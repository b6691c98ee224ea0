package com.bradetix;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * An entity's state as the animations read it, updated once per animation step.
 */
public class AnimationState<T extends Entity> {
    protected final T entity;
    private int lastTicks;

    public AnimationState(T entity) {
        this.entity = entity;
    }

    /** One animation step: the walk animation of this frame, and the turn since the last step. */
    public void apply(int ticks, float animTime, float partialTick) {
        if (entity instanceof LivingEntity living) {
            setupAnim(living.walkAnimation.position(partialTick), living.walkAnimation.speed(partialTick), animTime);
        } else {
            setupAnim(0.0F, 0.0F, animTime);
        }
        updateRotation(ticks, lastTicks);
        lastTicks = ticks;
    }

    protected void setupAnim(float limbAngle, float limbDistance, float animationProgress) {
    }

    /** The entity turned between the step at remainingTicks and this one at totalTicks. */
    protected void updateRotation(int totalTicks, int remainingTicks) {
    }

    /** Forgets the state kept from earlier steps. */
    public void clearHandItems() {
        lastTicks = 0;
    }
}
