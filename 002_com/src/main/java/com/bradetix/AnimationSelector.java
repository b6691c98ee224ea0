/*
 * Picks a looping animation for a vehicle from its entity's horizontal speed. Above 0.05 it plays
 * "forward", otherwise "idle", and a missing entity stops the animation.
 */
package com.bradetix;

import com.obretra.bradetix.LoopControl;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class AnimationSelector implements AnimationHandler<VehicleOriginRenderer> {
    public static final String[] ANIMATION_NAMES = new String[]{"forward", "idle"};


    @Override
    public LoopControl resolve(EntityRenderContext<VehicleOriginRenderer> context, EntityHolder<?> vehicle) {
        Entity e = context.getEntity().getEntity();
        if (e == null) {
            return LoopControl.STOP;
        }
        Vec3 v = e.getDeltaMovement();

        // Only the x and z motion counts, so rising or falling in place stays idle. For example,
        // x=0.03 and z=0.03 give about 0.042, which selects idle.
        if (Math.sqrt(v.x * v.x + v.z * v.z) > 0.05) {
            return AnimationHandler.forState(context, "forward");
        }
        return AnimationHandler.forState(context, "idle");
    }
}
