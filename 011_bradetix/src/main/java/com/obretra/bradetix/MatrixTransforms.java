/*
 * Static helpers that apply a bone's offset, pivot, rotation and scale to a PoseStack, dividing
 * positional values by 16. applyFullTransform chains them in a fixed order so that rotation and
 * scale act about the pivot. relativeTransform expresses one matrix relative to another.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import org.joml.Matrix4f;

public final class MatrixTransforms {

    public static void translateByOffset(PoseStack poseStack, BoneTransform boneTransform) {
        // Only X is negated here, unlike the pivot moves; an offset of (8, 4, 0) becomes (-0.5,
        // 0.25, 0).
        poseStack.m_252880_(-boneTransform.getOffsetX() / 16.0F, boneTransform.getOffsetY() / 16.0F, boneTransform.getOffsetZ() / 16.0F);
    }

    /**
     * Order is Z, then Y, then X, and each call multiplies onto the stack, so reordering changes
     * the result. Zero angles are skipped because they add nothing.
     */
    public static void applyRotation(PoseStack poseStack, BoneTransform boneTransform) {
        if (boneTransform.getRotZ() != 0.0F) {
            poseStack.m_252781_(Axis.f_252403_.m_252961_(boneTransform.getRotZ()));
        }

        if (boneTransform.getRotY() != 0.0F) {
            poseStack.m_252781_(Axis.f_252436_.m_252961_(boneTransform.getRotY()));
        }

        if (boneTransform.getRotX() != 0.0F) {
            poseStack.m_252781_(Axis.f_252529_.m_252961_(boneTransform.getRotX()));
        }
    }

    public static void applyScale(PoseStack poseStack, BoneTransform boneTransform) {
        // Factors are passed unchanged, so 1 leaves an axis as it is and 0 collapses it.
        poseStack.m_85841_(boneTransform.getScaleX(), boneTransform.getScaleY(), boneTransform.getScaleZ());
    }

    public static void translateToPivot(PoseStack poseStack, BoneTransform boneTransform) {
        poseStack.m_252880_(boneTransform.getPivotX() / 16.0F, boneTransform.getPivotY() / 16.0F, boneTransform.getPivotZ() / 16.0F);
    }

    public static void translateFromPivot(PoseStack poseStack, BoneTransform boneTransform) {
        // This is the exact negation of translateToPivot, so the pair cancels out around whatever
        // is applied between them.
        poseStack.m_252880_(-boneTransform.getPivotX() / 16.0F, -boneTransform.getPivotY() / 16.0F, -boneTransform.getPivotZ() / 16.0F);
    }

    public static void applyPivotRotation(PoseStack poseStack, BoneTransform boneTransform) {
        translateToPivot(poseStack, boneTransform);
        applyRotation(poseStack, boneTransform);
    }

    /**
     * Moving to the pivot before rotating and scaling, then moving back, makes both act about the
     * pivot rather than the origin.
     */
    public static void applyFullTransform(PoseStack poseStack, BoneTransform boneTransform) {
        translateByOffset(poseStack, boneTransform);
        translateToPivot(poseStack, boneTransform);
        applyRotation(poseStack, boneTransform);
        applyScale(poseStack, boneTransform);
        translateFromPivot(poseStack, boneTransform);
    }

    public static Matrix4f relativeTransform(Matrix4f matrix4f, Matrix4f matrix4f2) {
        // Working on a copy leaves matrix4f2 unchanged. The result is inverse(matrix4f2) times
        // matrix4f, so equal inputs give the identity.
        Matrix4f matrix4f3 = new Matrix4f(matrix4f2);
        matrix4f3.invert();
        matrix4f3.mul(matrix4f);
        return matrix4f3;
    }
}
