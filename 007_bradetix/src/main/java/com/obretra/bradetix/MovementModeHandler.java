/*
 * Plays "water", "ground" or "fly" on the vehicle layer according to the model entity's state,
 * checking water before ground; a missing entity returns STOP instead.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;

public class MovementModeHandler implements FlowHandler<VehicleLayer> {

    @Override
    public LoopControl handle(ModelDisplayConfig<VehicleLayer> config, EntityVariable<?> aliasName) {
        Entity entity = config.getModel().getEntity();
        if (entity == null) {
            return LoopControl.STOP;
        }
        if (entity.isInWater()) {
            return FlowHandler.emitPlainText(config, "water");
        }
        if (entity.onGround()) {
            return FlowHandler.emitPlainText(config, "ground");
        }
        return FlowHandler.emitPlainText(config, "fly");
    }
}
