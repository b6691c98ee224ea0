/*
 * Draws an animated fishing hook model and, when the hook has an owning player, a curved line from
 * the hook to that player's hand. renderFishingLine looks up the hook's animation state, hands it
 * to the shared renderer, then calls renderLineToHand. That method places the hand either from
 * body yaw and fixed offsets or, for the local player in one camera mode, from the camera
 * projection. The line is built as 17 vertices along a curve by addSegmentVertices, using the
 * fraction helper and the fixed color helper.
 */
package com.obretra.bradetix;

import net.minecraft.class_1306;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Unique;

public class FishingLineRenderer {


    /**
     * Returns true when nothing is drawn here (no model renderer, or not initialized with a loaded
     * model), false once the hook and its line are drawn.
     */
    public static boolean renderFishingLine(class_1536 bobberEntity, float tickDelta, float vOffset, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // An empty animator Optional also yields true, so the caller keeps its own drawing
        // whenever no model state exists.
        return bobberEntity.getProjectileAnimator().map(state -> {
            if (!state.isInitialized() || !state.isModelLoaded()) {
                return true;
            }
            // field_6004 is zeroed as well, before the model is drawn.
            bobberEntity.method_36457(0.0f);  // Set x-rotation to 0
            bobberEntity.field_6004 = 0.0f;
            AnimationDispatcher.getRenderer().render(state, tickDelta, vOffset, poseStack, bufferSource, packedLight);
            class_1657 player = bobberEntity.method_6947();
            if (player != null) {
                // Push and pop keep the caller's pose stack balanced around the line drawing.
                poseStack.method_22903();
                renderLineToHand(bobberEntity, vOffset, poseStack, bufferSource, player);
                poseStack.method_22909();
            }
            return false;
        }).orElse(true);
    }

    private static void renderLineToHand(class_1536 bobberEntity, float tickDelta, class_4587 poseStack, class_4597 bufferSource, class_1657 player) {
        // hand is +1 or -1 according to the main arm, and is negated when the item from
        // method_6047 is not field_8378, which moves the line to the other side.
        int hand = player.method_6068() == class_1306.field_6183 ? 1 : -1;
        if (!player.method_6047().method_31574(class_1802.field_8378)) {
            hand = -hand;
        }

        float swingProgress = class_3532.method_15374(class_3532.method_15355(player.method_6055(tickDelta)) * 3.1415927f);
        // Body yaw is interpolated by tickDelta between its two fields, then the factor
        // 0.017453292 (pi/180) turns degrees into radians.
        float bodyYawRad = class_3532.method_16439(tickDelta, player.field_6220, player.field_6283) * 0.017453292f;
        double bodyYawSin = class_3532.method_15374(bodyYawRad);
        double bodyYawCos = class_3532.method_15362(bodyYawRad);

        // Both offsets are rotated by body yaw below: 0.35 sideways toward the hand side and 0.8
        // along the facing axis.
        double handOffsetX = hand * 0.35;
        double handOffsetY = 0.8;

        double playerX, playerY, playerZ;
        float eyeOffset;

        class_898 entityRenderDispatcher = class_310.method_1551().method_1561();
        class_315 options = entityRenderDispatcher.field_4692;

        // The camera-based branch runs only for the local client player with options present and
        // the perspective check true; every other case uses the body-based estimate.
        if (options == null || !options.method_31044().method_31034() || player != class_310.method_1551().field_1724) {
            // Third-person view position
            playerX = class_3532.method_16436(tickDelta, player.field_6014, player.method_23317()) - bodyYawCos * handOffsetX - bodyYawSin * handOffsetY;
            // Height is the previous Y plus eye height plus the interpolated movement, lowered by
            // 0.45; eyeOffset drops it another 0.1875 when method_18276 is true.
            playerY = player.field_6036 + player.method_5751() + (player.method_23318() - player.field_6036) * tickDelta - 0.45;
            playerZ = class_3532.method_16436(tickDelta, player.field_5969, player.method_23321()) - bodyYawSin * handOffsetX + bodyYawCos * handOffsetY;
            eyeOffset = player.method_18276() ? -0.1875f : 0.0f;
        } else {
            // First-person view position
            double invertedFov = 960.0 / options.method_41808().method_41753();
            // The offset starts from a camera projection point at hand * 0.525 sideways and -0.1
            // vertically, is scaled, then turned by swing progress so the line end follows the arm
            // swing.
            class_243 viewOffset = entityRenderDispatcher.field_4686.method_36425()
                    .method_36427(hand * 0.525F, -0.1F)
                    .method_1021(invertedFov)
                    .method_1024(swingProgress * 0.5F)
                    .method_1037(-swingProgress * 0.7F);
            playerX = class_3532.method_16436(tickDelta, player.field_6014, player.method_23317()) + viewOffset.field_1352;
            playerY = class_3532.method_16436(tickDelta, player.field_6036, player.method_23318()) + viewOffset.field_1351;
            playerZ = class_3532.method_16436(tickDelta, player.field_5969, player.method_23321()) + viewOffset.field_1350;
            // In this branch playerY is the interpolated foot height, so the full eye height is
            // added back through eyeOffset.
            eyeOffset = player.method_5751();
        }

        double bobberX = class_3532.method_16436(tickDelta, bobberEntity.field_6014, bobberEntity.method_23317());
        // The hook end of the line is raised 0.25 above the hook's interpolated position.
        double bobberY = class_3532.method_16436(tickDelta, bobberEntity.field_6036, bobberEntity.method_23318()) + 0.25;
        double bobberZ = class_3532.method_16436(tickDelta, bobberEntity.field_5969, bobberEntity.method_23321());

        // Deltas run from the hook to the hand; every vertex is placed as a fraction of them,
        // relative to the current pose.
        float deltaX = (float) (playerX - bobberX);
        float deltaY = (float) (playerY - bobberY) + eyeOffset;
        float deltaZ = (float) (playerZ - bobberZ);

        float[] lineColor = lineColor(bobberEntity);  // Line color
        class_4588 lineConsumer = bufferSource.getBuffer(class_1921.method_34572());
        class_4587.class_4665 pose = poseStack.method_23760();

        // i runs 0 through 16, giving 17 vertices, each paired with the next fraction to build its
        // normal.
        int segments = 16;
        for (int i = 0; i <= segments; i++) {
            addSegmentVertices(deltaX, deltaY, deltaZ, lineConsumer, pose, segmentFraction(i), segmentFraction(i + 1), lineColor[0], lineColor[1], lineColor[2]);
        }

        // With IrisCompat enabled, one extra vertex at the origin with zero color and zero normal
        // is appended after the curve.
        if (IrisCompat.isEnabled()) {
            lineConsumer.method_22912(0, 0, 0).method_1336(0, 0, 0, 255).method_22914(0, 0, 0);
        }
    }

    @Unique
    private static float[] lineColor(class_1536 bobberEntity) {
        // Always black; the bobber argument is not read.
        return new float[]{0.0f, 0.0f, 0.0f};
    }

    @Unique
    private static float segmentFraction(int segment) {
        // Divides by 16 to match the segment count: segment 4 gives 0.25, segment 16 gives 1.
        return (float) segment / 16;
    }

    @Unique
    private static void addSegmentVertices(float deltaX, float deltaY, float deltaZ, class_4588 vertexConsumer, class_4587.class_4665 pose, float startFrac, float endFrac, float r, float g, float b) {
        float startX = deltaX * startFrac;
        // Height follows deltaY * (f*f + f) / 2 + 0.25, so f=0 gives 0.25, f=0.5 gives
        // 0.375*deltaY + 0.25 and f=1 gives deltaY + 0.25, a curve flattest at the hook end.
        float startY = deltaY * (startFrac * startFrac + startFrac) * 0.5f + 0.25f;
        float startZ = deltaZ * startFrac;
        // The end values become the step from this vertex to the next, divided by its magnitude to
        // form a unit normal.
        float endX = deltaX * endFrac - startX;
        float endY = deltaY * (endFrac * endFrac + endFrac) * 0.5f + 0.25f - startY;
        float endZ = deltaZ * endFrac - startZ;
        float magnitude = (float) class_3532.method_15355(endX * endX + endY * endY + endZ * endZ);
        // Only the start point is emitted as a vertex; the next call supplies the following point.
        vertexConsumer.method_56824(pose, startX, startY, startZ)
                .method_22915(r, g, b, 1.0f)
                .method_60831(pose, endX / magnitude, endY / magnitude, endZ / magnitude);
    }
}
