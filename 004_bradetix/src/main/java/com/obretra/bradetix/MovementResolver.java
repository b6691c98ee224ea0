/*
 * Chooses the "forward" or "idle" animation from the speed given by two velocity components, and
 * stops when the state has no entity.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_243;

public class MovementResolver implements AnimationAction<FabricVehicleLayer> {

    @Override
    public LoopControl apply(FabricAnimationState<FabricVehicleLayer> animationState, EntityVariable<?> data) {
        class_1297 entity = animationState.getEntity().getEntity();
        // A null entity returns STOP instead of playing either animation.
        if (entity == null) {
            return LoopControl.STOP;
        }
        class_243 velocity = entity.method_18798();
        // Only field_1352 and field_1350 enter the magnitude; e.g. 0.03 and 0.04 give exactly
        // 0.05, which is not above the threshold, so idle plays.
        double speed = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);

        if (speed > 0.05) {
            return AnimationAction.play(animationState, "forward");
        } else {
            return AnimationAction.play(animationState, "idle");
        }
    }
}
