/*
 * Computes a value from an entity's horizontal velocity and its method_5705 result taken at the
 * renderer's blend-in time. Both methods build the same wrapped angle and differ only in the final
 * class_3532 call applied to it.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public class EntityYawMath {
    public static double getYawOffset(ModelContext<class_1297> modelContext) {
        class_1297 entity = modelContext.getEntity();
        float partialTick = modelContext.getRenderer().getBlendIn();
        class_243 velocity = modelContext.getAnimator().getEntityRenderer().getVelocity();
        double velocityX = velocity.field_1352;
        double velocityZ = velocity.field_1350;
        // Near-zero horizontal speed returns 0 before the angle is built; for example, velocityX =
        // velocityZ = 0.00005 gives about 7.07E-5, which is below 1.0E-4.
        if (Math.sqrt(velocityX * velocityX + velocityZ * velocityZ) < 1.0E-4) {
            return 0.0D;
        }
        // The velocity angle from method_15349 is turned into degrees, and 90 minus the wrapped,
        // negated entity value is subtracted from it. The difference is wrapped again and turned
        // back into radians before the final call.
        return class_3532.method_15362(VectorMath.toRadians(class_3532.method_15393(VectorMath.toDegrees((float)class_3532.method_15349(velocityZ, velocityX)) - (90.0F - class_3532.method_15393(-entity.method_5705(partialTick))))));
    }

    public static double getYawOffsetWrapped(ModelContext<class_1297> modelContext) {
        class_1297 entity = modelContext.getEntity();
        float partialTick = modelContext.getRenderer().getBlendIn();
        class_243 velocity = modelContext.getAnimator().getEntityRenderer().getVelocity();
        double velocityX = velocity.field_1352;
        double velocityZ = velocity.field_1350;
        if (Math.sqrt(velocityX * velocityX + velocityZ * velocityZ) < 1.0E-4) {
            return 0.0D;
        }
        return class_3532.method_15374(VectorMath.toRadians(class_3532.method_15393(VectorMath.toDegrees((float)class_3532.method_15349(velocityZ, velocityX)) - (90.0F - class_3532.method_15393(-entity.method_5705(partialTick))))));
    }
}
