/*
 * Draws a rope for rope animations on top of the normal entity rendering. The rope runs from 0.25
 * above the pose origin to 0.25 above the animation's target offset. It is built from 16 straight
 * line segments, each submitted as a pair of opaque black line vertices through custom geometry.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.NonNull;

/**
 * Renders a rope animation as a curve of line segments towards its target.
 */
public class RopeRenderer extends CustomEntityRenderer<EntityAnimation> {
    public RopeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public @NonNull EntityRenderState createRenderState() {
        return new EntityRenderState();
    }

    @Override
    public void submit(EntityAnimation animation, AnimationRenderContext state, PoseStack stack, SubmitNodeCollector collector) {
        super.submit(animation, state, stack, collector);
        // Non-rope animations get only the base rendering.
        if (animation instanceof RopeAnimation) {
            submitRope((RopeAnimation)animation, stack, collector);
        }
    }

    private static void submitRope(RopeAnimation rope, PoseStack stack, SubmitNodeCollector collector) {
        // Copied here and used in place of the callback's pose argument, so the vertices use the
        // transform that was current when submitRope ran.
        PoseStack.Pose rootPose = stack.last().copy();
        Vec3 target = rope.target;
        final float targetX = (float) target.x;
        final float targetY = (float) target.y;
        final float targetZ = (float) target.z;
        // Read once per rope, outside the callback, and applied to every vertex.
        float lineWidth = Minecraft.getInstance().gameRenderer.getGameRenderState().windowRenderState.appropriateLineWidth;
        // Submit the rope as line segments.
        collector.submitCustomGeometry(stack, RenderTypes.lines(), (ignoredPose, vertexConsumer) -> {
            final int quality = 16;
            for (int i = 0; i < quality; i++) {
                float sequential0 = segmentFraction(i);
                float sequential1 = segmentFraction(i + 1);
                float r = 0.0F;
                float g = 0.0F;
                float b = 0.0F;
                // Each segment is emitted as two vertices, one from each end.
                addSegment(targetX, targetY, targetZ, vertexConsumer, rootPose, sequential0, sequential1, r, g, b, lineWidth);
                addSegment(targetX, targetY, targetZ, vertexConsumer, rootPose, sequential1, sequential0, r, g, b, lineWidth);
            }
        });
    }

    /**
     * Gives the fraction of the rope's length at a segment boundary: 0 gives 0 and 16 gives 1, so
     * the 16 segments cover the whole rope.
     */
    private static float segmentFraction(int segment){
        return segment / 16.0F;
    }

    // Points along the rope: x and z grow linearly, y follows a parabola starting 0.25 up.
    private static void addSegment(float targetX, float targetY, float targetZ, VertexConsumer buffer, PoseStack.Pose pose, float lerp0, float lerp1, float r, float g, float b, float lineWidth) {
        float pos0X = targetX * lerp0;
        // With f = lerp0, y = targetY * (f² + f) / 2 + 0.25. So f = 0 gives 0.25, f = 0.5 gives
        // 0.375 * targetY + 0.25, and f = 1 gives targetY + 0.25.
        float pos0Y = (targetY * (lerp0 * lerp0 + lerp0) * 0.5F) + 0.25F;
        float pos0Z = targetZ * lerp0;
        float pos1X = targetX * lerp1;
        float pos1Y = (targetY * (lerp1 * lerp1 + lerp1) * 0.5F) + 0.25F;
        float pos1Z = targetZ * lerp1;
        float offX = pos1X - pos0X;
        float offY = pos1Y - pos0Y;
        float offZ = pos1Z - pos0Z;
        // Dividing the offset by its length gives a unit normal pointing toward the other
        // endpoint; the mirrored call with swapped fractions produces the opposite direction at
        // the other end.
        float invSqrt = Mth.sqrt(offX * offX + offY * offY + offZ * offZ);
        buffer.addVertex(pose, pos0X, pos0Y, pos0Z).setColor(r, g, b, 1.0F).setNormal(pose, offX / invSqrt, offY / invSqrt, offZ / invSqrt).setLineWidth(lineWidth);
    }
}
