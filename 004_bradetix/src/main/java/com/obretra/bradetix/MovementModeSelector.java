package com.obretra.bradetix;

import net.minecraft.class_1297;

public class MovementModeSelector implements ActionResolver<FabricVehicleLayer> {

    @Override
    public LoopControl resolve(FabricAnimationState<FabricVehicleLayer> action, EntityVariable<?> layer) {
        class_1297 vehicle = action.getEntity().getEntity();
        // No vehicle stops the action.
        if (vehicle == null) {
            return LoopControl.STOP;
        }
        // Water is checked before ground, so a vehicle in water while grounded picks "water".
        // Anything neither in water nor grounded counts as "fly".
        if (vehicle.method_5799()) {
            return ActionResolver.play(action, "water");
        }
        if (vehicle.method_24828()) {
            return ActionResolver.play(action, "ground");
        }
        return ActionResolver.play(action, "fly");
    }
}
