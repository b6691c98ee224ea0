package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.class_1657;

/**
 * The Carry On layer: while the player carries a block, an entity or a player, "carryon:" and what
 * it carries.
 */
public class CarryOnAnimationHandler implements AnimationAction<AbstractPlayerAnimator> {
    @Override
    public LoopControl apply(FabricAnimationState<AbstractPlayerAnimator> state, EntityVariable<?> target) {
        class_1657 player = state.getEntity().getEntity();
        CarryOnChecks.CarryState carried = CarryOnChecks.getCarryState(player);
        if (carried == CarryOnChecks.CarryState.NONE) {
            return LoopControl.STOP;
        }
        return AnimationAction.play(state, "carryon:" + carried.name().toLowerCase(Locale.ENGLISH));
    }
}
