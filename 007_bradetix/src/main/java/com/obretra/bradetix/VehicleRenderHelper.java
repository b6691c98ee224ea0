/*
 * Works out a render yaw and, when an entity's float variables request a refresh and animation,
 * renders the entity through the client hand renderers. Living entities use their interpolated
 * body yaw, adjusted when they ride a seated living mount. Minecarts use the direction of their
 * track at the interpolated position. Any other entity keeps the yaw that was passed in.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.phys.Vec3;

public class VehicleRenderHelper {
    /**
     * 渲染
     *
     * @param entity      实体
     * @param bodyYRot    身体Y旋转
     * @param partialTick 帧时间
     * @param poseStack   姿态堆栈
     * @param buffer      缓冲区
     * @param packedLight 包装光
     * @return 已由模型渲染时为 false，否则为 true
     */
    public static boolean renderWithRotation(Entity entity, float bodyYRot, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Entities without float variables, and those that are not both refresh-requested and
        // animating, fall through to true.
        return EntityFloatVariables.fromEntity(entity).map(floatVars -> {
            if (floatVars.isRefreshRequested() && floatVars.shouldAnimate()) {
                float finalYRot = getRenderYaw(entity, bodyYRot, partialTick);
                ClientRenderHooks.getHandRenderers().render(floatVars.getEntity(), finalYRot, partialTick, poseStack, buffer, packedLight);
                return false;
            }
            return true;
        }).orElse(true);
    }

    /**
     * 获取渲染Y旋转
     *
     * @param entity      实体
     * @param bodyYRot    身体Y旋转
     * @param partialTick 帧时间
     * @return 渲染用的Y旋转
     */
    public static float getRenderYaw(Entity entity, float bodyYRot, float partialTick) {
        if (entity instanceof LivingEntity living) {
            return getLivingBodyYaw(living, partialTick);
        } else if (entity instanceof AbstractMinecart minecart) {
            return getMinecartYaw(minecart, partialTick, bodyYRot);
        }
        return bodyYRot;
    }

    /**
     * 获取生物身体Y旋转
     *
     * @param entity      实体
     * @param partialTick 帧时间
     * @return 身体Y旋转
     */
    private static float getLivingBodyYaw(LivingEntity entity, float partialTick) {
        float finalYRot = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.yBodyRot);
        float yHeadRot = Mth.rotLerp(partialTick, entity.yHeadRotO, entity.yHeadRot);
        boolean isVehicle = entity.isPassenger() && (entity.getVehicle() != null && entity.getVehicle().shouldRiderSit());
        if (isVehicle && entity.getVehicle() instanceof LivingEntity vehicle) {
            // The head-to-mount angle is wrapped, then clamped to ±85°, so the body follows the
            // head past that limit. For example, head 100° and mount 0° give 85, so the body yaw
            // is 15.
            float yRotFinal = Mth.clamp(Mth.wrapDegrees(yHeadRot - Mth.rotLerp(partialTick, vehicle.yBodyRotO, vehicle.yBodyRot)), -85.0F, 85.0F);
            finalYRot = yHeadRot - yRotFinal;
            // Past 50° of offset, where the square exceeds 2500, the body turns a further fifth of
            // the offset; with an offset of 85 that adds 17, giving 32.
            if (yRotFinal * yRotFinal > 2500.0F) {
                finalYRot += yRotFinal * 0.2F;
            }
        }
        return finalYRot;
    }

    /**
     * 获取矿车Y旋转
     *
     * @param entity      实体
     * @param partialTick 帧时间
     * @param finalYRot   Y旋转
     * @return 沿轨道方向的Y旋转，无法计算时为传入值
     */
    private static float getMinecartYaw(AbstractMinecart entity, float partialTick, float finalYRot) {
        // The position is interpolated by partialTick between the previous and current tick before
        // the track point is looked up.
        double x = Mth.lerp(partialTick, entity.xOld, entity.getX());
        double y = Mth.lerp(partialTick, entity.yOld, entity.getY());
        double z = Mth.lerp(partialTick, entity.zOld, entity.getZ());
        Vec3 pos = entity.getPos(x, y, z);
        if (pos != null) {
            Vec3 vec31 = entity.getPosOffs(x, y, z, 0.3F);
            Vec3 vec32 = entity.getPosOffs(x, y, z, -0.3F);
            vec31 = vec31 != null ? vec31 : pos;
            vec32 = vec32 != null ? vec32 : pos;
            // The vector points from the +0.3 offset point to the -0.3 one. A missing offset point
            // falls back to the track point, and a zero-length result keeps the yaw that was
            // passed in.
            Vec3 vec33 = vec32.add(-vec31.x, -vec31.y, -vec31.z);
            if (vec33.length() != 0.0D) {
                // This is atan2(z, x) in degrees; for example, the direction (0, 0, 1) gives 90.
                finalYRot = (float) (Math.atan2(vec33.z, vec33.x) * 180.0D / Math.PI);
            }
        }
        return finalYRot;
    }
}
