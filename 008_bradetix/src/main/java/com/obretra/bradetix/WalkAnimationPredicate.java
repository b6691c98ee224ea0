/*
 * Chooses a vehicle-layer animation from the entity's speed. It plays "forward" above 0.05, plays
 * "idle" otherwise, and stops when the layer has no entity.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_243;

public class WalkAnimationPredicate implements AnimationAction<FabricVehicleLayer> {
    public static final String[] ANIMATION_NAMES = {"forward", "idle"};

    @Override
    public LoopControl apply(FabricAnimationState<FabricVehicleLayer> context, EntityVariable<?> scope) {
        class_1297 entity = context.getEntity().getEntity();
        if (entity == null) {
            return LoopControl.STOP;
        }
        class_243 delta = entity.method_18798();
        // Uses two velocity components and leaves out field_1351. Components 0.03 and 0.04 give
        // exactly 0.05, which is not above the threshold, so "idle" plays.
        double len = Math.sqrt((delta.field_1352 * delta.field_1352) + (delta.field_1350 * delta.field_1350));
        return len > 0.05 ? AnimationAction.play(context, "forward") : AnimationAction.play(context, "idle");
    }
}
