package com.bradetix;

import net.minecraft.world.entity.Entity;

public class RideStateSelector implements AnimationHandler<VehicleOriginRenderer> {
    public static final String[] RIDE_STATE_KEYS = {"has_ride", "not_ride"};

    @Override
    public AnimationResult evaluate(EntityRenderContext<VehicleOriginRenderer> ctx, EntityHolder<?> holder) {
        Entity mount = ctx.getEntity().getVehicle();
        // Not riding stops the animation; otherwise the key depends on the vehicle's passenger
        // list.
        if (mount == null) return AnimationResult.STOP;
        if (!mount.getPassengers().isEmpty()) return AnimationHandler.resolve(ctx, "has_ride");
        return AnimationHandler.resolve(ctx, "not_ride");
    }
}
