/*
 * Draws a fishing hook through a custom item renderer, then draws a curved line from the hook to
 * its owner's hand. renderHook takes over only when the hook's state both requests a refresh and
 * allows animation. renderLine then picks a start point near the owner's body, or near the camera
 * in first-person view for the local player, and emits a line strip sampled along a curve.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;

import org.spongepowered.asm.mixin.Unique;

public class FishingLineRenderer {

    /**
     * Returns false only after drawing the hook and line itself; it returns true when the state
     * does not call for that or no state exists.
     */
    public static boolean renderHook(FishingHook entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        return FishingHookStates.find(entity).map(data -> {
            if (data.isRefreshRequested() && data.shouldAnimate()) {
                // Both current and previous pitch are zeroed so the interpolated pitch is flat for
                // this frame.
                entity.setXRot(0.0F);
                entity.xRotO = 0.0F;
                ClientRenderHooks.getItemRenderers().render(data.getEntity(), entityYaw, partialTick, poseStack, buffer, packedLight);
                Player owner = entity.getPlayerOwner();
                if (owner != null) {
                    poseStack.pushPose();
                    FishingLineRenderer.renderLine(entity, partialTick, poseStack, buffer, owner);
                    poseStack.popPose();
                }
                return false;
            }
            return true;
        }).orElse(true);
    }

    private static void renderLine(FishingHook hook, float partialTick, PoseStack poseStack, MultiBufferSource buffer, Player owner) {
        HumanoidArm arm = owner.getMainArm();
        // 1 puts the line on the right and -1 on the left; if the main-hand item cannot cast a
        // rod, the rod is taken to be in the other hand and the side flips.
        int sideMultiplier = arm == HumanoidArm.RIGHT ? 1 : -1;
        if (!owner.getMainHandItem().canPerformAction(ItemAbilities.FISHING_ROD_CAST)) {
            sideMultiplier = -sideMultiplier;
        }
        float swingSine = Mth.sin(Mth.sqrt(owner.getAttackAnim(partialTick)) * (float)Math.PI);
        // Interpolated body yaw, scaled from degrees to radians for the sine and cosine below.
        float bodyYaw = Mth.lerp(partialTick, owner.yBodyRotO, owner.yBodyRot) * 0.017453292F;
        double bodySin = Mth.sin(bodyYaw);
        double bodyCos = Mth.cos(bodyYaw);
        double sideOffset = (double)sideMultiplier * 0.35;
        double forwardOffset = 0.8;
        double startX;
        double startY;
        double startZ;
        float yOffset;
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        Options options = dispatcher.options;
        if (options == null || !options.getCameraType().isFirstPerson() || owner != Minecraft.getInstance().player) {
            // Third-person start is 0.35 sideways and 0.8 forward of the body along its facing, at
            // eye height minus 0.45; crouching lowers it a further 0.1875 through yOffset.
            startX = Mth.lerp(partialTick, owner.xo, owner.getX()) - bodyCos * sideOffset - bodySin * forwardOffset;
            startY = owner.yo + owner.getEyeHeight() + (owner.getY() - owner.yo) * partialTick - 0.45;
            startZ = Mth.lerp(partialTick, owner.zo, owner.getZ()) - bodySin * sideOffset + bodyCos * forwardOffset;
            yOffset = owner.isCrouching() ? -0.1875f : 0.0f;
        } else {
            // 960 divided by the FOV setting scales the near-plane point; at FOV 70 that is about
            // 13.71. The point is then turned by the swing.
            double fovFallback = 960.0 / (double)((Integer)options.fov().get()).intValue();
            Vec3 cameraOffset = dispatcher.camera.getNearPlane().getPointOnPlane((float)sideMultiplier * 0.525f, -0.1f).scale(fovFallback).yRot(swingSine * 0.5f).xRot(-swingSine * 0.7f);
            startX = Mth.lerp(partialTick, owner.xo, owner.getX()) + cameraOffset.x;
            startY = Mth.lerp(partialTick, owner.yo, owner.getY()) + cameraOffset.y;
            startZ = Mth.lerp(partialTick, owner.zo, owner.getZ()) + cameraOffset.z;
            // This branch starts from the feet position, so eye height is added back through
            // yOffset.
            yOffset = owner.getEyeHeight();
        }
        double targetX = Mth.lerp(partialTick, hook.xo, hook.getX());
        double targetY = Mth.lerp(partialTick, hook.yo, hook.getY()) + 0.25;
        double targetZ = Mth.lerp(partialTick, hook.zo, hook.getZ());
        float deltaX = (float)(startX - targetX);
        float deltaY = (float)(startY - targetY) + yOffset;
        float deltaZ = (float)(startZ - targetZ);
        float[] lineColor = FishingLineRenderer.lineColor(hook);
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.lineStrip());
        PoseStack.Pose pose = poseStack.last();
        // The loop takes seventeen samples, with t running from 0/16 to 16/16, and each sample
        // emits one vertex.
        for (int i = 0; i <= 16; ++i) {
            FishingLineRenderer.addLineVertex(deltaX, deltaY, deltaZ, vertexConsumer, pose, FishingLineRenderer.segmentT(i), FishingLineRenderer.segmentT(i + 1), lineColor[0], lineColor[1], lineColor[2]);
        }
        if (RenderCompat.isEnabled()) {
            // When RenderCompat is enabled, one more vertex follows the samples, at the origin
            // with opaque black colour and a zero normal.
            vertexConsumer.addVertex(0.0f, 0.0f, 0.0f).setColor(0, 0, 0, 255).setNormal(0.0f, 0.0f, 0.0f);
        }
    }

    @Unique
    private static float[] lineColor(FishingHook hook) {
        // Every line is drawn with red, green and blue all 0.
        return new float[]{0.0f, 0.0f, 0.0f};
    }

    @Unique
    private static float segmentT(int index) {
        return (float)index / 16.0f;
    }

    @Unique
    private static void addLineVertex(float deltaX, float deltaY, float deltaZ, VertexConsumer consumer, PoseStack.Pose normal, float t0, float t1, float red, float green, float blue) {
        float x0 = deltaX * t0;
        float z0 = deltaZ * t0;
        // x and z grow linearly with t while y follows deltaY*(t*t+t)/2 + 0.25, which is 0.25 at
        // t=0 and deltaY+0.25 at t=1; at t=0.5 it is 0.375*deltaY + 0.25, below the straight chord
        // when deltaY is positive.
        float y0 = deltaY * (t0 * t0 + t0) * 0.5f + 0.25f;
        float dx = deltaX * t1 - x0;
        float dz = deltaZ * t1 - z0;
        float dy = deltaY * (t1 * t1 + t1) * 0.5f + 0.25f - y0;
        float length = Mth.sqrt(dx * dx + dy * dy + dz * dz);
        // The step to the next sample is divided by its own length to give the vertex a unit
        // normal pointing along the line.
        consumer.addVertex(normal, x0, y0, z0).setColor(red, green, blue, 1.0f).setNormal(normal, dx /= length, dy /= length, dz /= length);
    }
}
