package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Flow of a ridden entity's move layer: "forward" above a horizontal speed of 0.05, else "idle".
 */
public class MoveHandler implements FlowHandler<VehicleLayer> {
    @Override
    public LoopControl handle(ModelDisplayConfig<VehicleLayer> config, EntityVariable<?> aliasName) {
        Entity entity = config.getModel().getEntity();
        if (entity == null) {
            return LoopControl.STOP;
        }
        Vec3 velocity = entity.getDeltaMovement();
        double speed = Math.sqrt(velocity.x * velocity.x + velocity.z * velocity.z);
        return FlowHandler.emitPlainText(config, speed > 0.05 ? "forward" : "idle");
    }
}
