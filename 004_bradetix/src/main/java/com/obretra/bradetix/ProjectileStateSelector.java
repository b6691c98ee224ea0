/*
 * Picks which named animation a projectile plays, and the first check that holds wins: method_5799
 * plays "water", method_5809 "fire", a looping SpawnArguments "ground", and anything else "air".
 */
package com.obretra.bradetix;

import net.minecraft.class_1676;

public class ProjectileStateSelector implements AnimationAction<ProjectileAnimator> {

    @Override
    public LoopControl apply(FabricAnimationState<ProjectileAnimator> state, EntityVariable<?> target) {
        class_1676 entity = state.getEntity().getEntity();
        // With no entity there is nothing to animate, so the loop stops instead of playing a clip.
        if (entity == null) {
            return LoopControl.STOP;
        }
        if (entity.method_5799()) {
            return AnimationAction.play(state, "water");
        }
        if (entity.method_5809()) {
            return AnimationAction.play(state, "fire");
        }
        if (entity instanceof SpawnArguments args && args.isLooping()) {
            return AnimationAction.play(state, "ground");
        }
        return AnimationAction.play(state, "air");
    }
}
