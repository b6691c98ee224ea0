/*
 * Computes two results from one angle. The angle is built from the x and z parts of the animator's
 * velocity and from the entity's method_5705 value at the renderer's blend-in time. The two
 * methods repeat the same steps and differ only in the final class_3532 call, and the y part of
 * the velocity is never used.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public class YawOffsetUtil {

    public static double getCosYawOffset(ModelContext<class_1297> stateHolder) {
        class_1297 entity = stateHolder.getEntity();
        float partialTick = stateHolder.getRenderer().getBlendIn();


        class_243 vector3d = stateHolder.getAnimator().getEntityRenderer().getVelocity();
        double x = vector3d.field_1352;
        double z = vector3d.field_1350;

        // Below a horizontal speed of 1.0E-4 there is no usable direction, so both methods return
        // 0. For example, x = z = 0.00005 gives about 0.0000707, so the result is 0.
        if (Math.sqrt(x * x + z * z) < 1.0E-4) {
            return 0;
        } else {
            return class_3532.method_15362(VectorMath.toRadians(class_3532.method_15393(VectorMath.toDegrees((float) class_3532.method_15349(z, x)) - (90.0F - class_3532.method_15393(-entity.method_5705(partialTick))))));
        }
    }

    public static double getSinYawOffset(ModelContext<class_1297> stateHolder) {
        class_1297 entity = stateHolder.getEntity();
        float partialTick = stateHolder.getRenderer().getBlendIn();


        class_243 vector3d = stateHolder.getAnimator().getEntityRenderer().getVelocity();
        double x = vector3d.field_1352;
        double z = vector3d.field_1350;

        if (Math.sqrt(x * x + z * z) < 1.0E-4) {
            return 0;
        } else {
            // This is the same angle expression as in getCosYawOffset, so change both together.
            return class_3532.method_15374(VectorMath.toRadians(class_3532.method_15393(VectorMath.toDegrees((float) class_3532.method_15349(z, x)) - (90.0F - class_3532.method_15393(-entity.method_5705(partialTick))))));
        }
    }

}
