package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;

/**
 * Flow of a ridden entity's ride layer: "has_ride" while it carries passengers, else "not_ride".
 */
public class RideHandler implements FlowHandler<VehicleLayer> {
    @Override
    public LoopControl handle(ModelDisplayConfig<VehicleLayer> config, EntityVariable<?> aliasName) {
        Entity vehicle = config.getModel().getEntity();
        if (vehicle == null) {
            return LoopControl.STOP;
        }
        return FlowHandler.emitPlainText(config, vehicle.getPassengers().isEmpty() ? "not_ride" : "has_ride");
    }
}
