package com.bradetix;

import com.obretra.bradetix.LoopControl;

import net.minecraft.world.entity.Entity;

public class RideStateSelector implements AnimationHandler<VehicleOriginRenderer> {
    public static final String[] RIDE_STATE_KEYS = {"has_ride", "not_ride"};

    @Override
    public LoopControl resolve(EntityRenderContext<VehicleOriginRenderer> ctx, EntityHolder<?> holder) {
        Entity mount = ctx.getEntity().getEntity();
        // No vehicle stops the animation; otherwise the key depends on the vehicle's passenger
        // list.
        if (mount == null) return LoopControl.STOP;
        if (!mount.getPassengers().isEmpty()) return AnimationHandler.forState(ctx, "has_ride");
        return AnimationHandler.forState(ctx, "not_ride");
    }
}
