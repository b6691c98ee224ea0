/*
 * Computes the cosine and sine of the angle between an entity's horizontal velocity heading and
 * its view yaw. The velocity comes from the holder's walk state, and the yaw is sampled at the
 * renderer-supplied tick value.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityMotionMath {

    public static double motionCos(EntityHolder<Entity> holder) {
        Entity entity = holder.getEntity();
        float partialTick = holder.getRenderer().getOffsetX();
        Vec3 velocity = holder.getLookup().getWalkState().getVelocity();
        double deltaX = velocity.x;
        double deltaZ = velocity.z;
        // Below a horizontal speed of 0.0001 there is no meaningful heading, so both methods
        // return 0 instead of an arbitrary atan2 angle.
        if (Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) < 0.0001) {
            return 0.0;
        }
        // The heading from atan2 is converted to degrees, and the facing, expressed as 90 minus
        // the wrapped negated yaw, is subtracted from it; the difference is wrapped to [-180, 180)
        // before the cosine is taken. For example, motion along +Z gives a heading of 90, and with
        // yaw 0 the difference is 90 - 90 = 0, so the cosine is 1.
        return Mth.cos(AnimationMath.toRadians(Mth.wrapDegrees(AnimationMath.toDegrees((float) Mth.atan2(deltaZ, deltaX)) - (90.0f - Mth.wrapDegrees(-entity.getViewYRot(partialTick))))));
    }

    public static double motionSin(EntityHolder<Entity> holder) {
        Entity entity = holder.getEntity();
        float partialTick = holder.getRenderer().getOffsetX();
        Vec3 velocity = holder.getLookup().getWalkState().getVelocity();
        double deltaX = velocity.x;
        double deltaZ = velocity.z;
        if (Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) < 0.0001) {
            return 0.0;
        }
        // Uses the same angle as motionCos, so the two results form a unit vector; with +Z motion
        // and yaw 0 the sine is 0.
        return Mth.sin(AnimationMath.toRadians(Mth.wrapDegrees(AnimationMath.toDegrees((float) Mth.atan2(deltaZ, deltaX)) - (90.0f - Mth.wrapDegrees(-entity.getViewYRot(partialTick))))));
    }
}
