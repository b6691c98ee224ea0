package com.obretra.bradetix;

import net.minecraft.class_1297;

public class MovementModeSelector implements AnimationAction<FabricVehicleLayer> {

    @Override
    public LoopControl apply(FabricAnimationState<FabricVehicleLayer> action, EntityVariable<?> layer) {
        class_1297 vehicle = action.getEntity().getEntity();
        // No vehicle stops the action.
        if (vehicle == null) {
            return LoopControl.STOP;
        }
        // Water is checked before ground, so a vehicle in water while grounded picks "water".
        // Anything neither in water nor grounded counts as "fly".
        if (vehicle.method_5799()) {
            return AnimationAction.play(action, "water");
        }
        if (vehicle.method_24828()) {
            return AnimationAction.play(action, "ground");
        }
        return AnimationAction.play(action, "fly");
    }
}
