/*
 * Static helpers that apply bone or VectorTransform values to a PoseStack. Every translation
 * divides by 16, and every rotation helper turns about Z, then Y, then X. Offset and origin come
 * in inverse pairs that bracket a rotation, so the rotation pivots about that point.
 * applyFullTransform chains position, offset, rotation, scale and inverse offset in that order.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

/**
 * Utilities for pose transformation.
 */
public final class PoseTransforms {
    /**
     * Apply position transformation.
     */
    public static void applyPosition(PoseStack poseStack, GeoBone bone) {
        // Only X is negated. For example, a position of (8, 16, 4) becomes a translation of (-0.5,
        // 1.0, 0.25).
        poseStack.m_85837_(-bone.getPositionX() / 16.0f, bone.getPositionY() / 16.0f, bone.getPositionZ() / 16.0f);
    }

    /**
     * Apply rotation transformation.
     */
    public static void applyRotation(PoseStack poseStack, GeoBone bone) {
        // Axes with zero rotation are skipped. Because rotations do not commute, reordering these
        // three blocks changes the resulting pose.
        if (bone.getRotationZ() != 0.0f) {
            poseStack.m_85845_(Vector3f.f_122227_.m_122270_(bone.getRotationZ()));
        }

        if (bone.getRotationY() != 0.0f) {
            poseStack.m_85845_(Vector3f.f_122225_.m_122270_(bone.getRotationY()));
        }

        if (bone.getRotationX() != 0.0f) {
            poseStack.m_85845_(Vector3f.f_122223_.m_122270_(bone.getRotationX()));
        }
    }

    /**
     * Apply rotation transformation.
     */
    public static void applyEulerRotation(PoseStack poseStack, VectorTransform vectorTransform) {
        Vector3f vector3f = vectorTransform.rotation;
        // Passing false gives the angles as radians. The Z, Y, X order matches applyRotation.
        poseStack.m_85845_(new Quaternion(0.0f, 0.0f, vector3f.m_122269_(), false));
        poseStack.m_85845_(new Quaternion(0.0f, vector3f.m_122260_(), 0.0f, false));
        poseStack.m_85845_(new Quaternion(vector3f.m_122239_(), 0.0f, 0.0f, false));
    }

    /**
     * Apply scale transformation.
     */
    public static void applyScale(PoseStack poseStack, GeoBone bone) {
        poseStack.m_85841_(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
    }

    /**
     * Apply transformation about origin.
     */
    public static void applyOrigin(PoseStack poseStack, VectorTransform vectorTransform) {
        Vector3f vector3f = vectorTransform.origin;
        // Unlike applyPosition, X keeps its sign here. For example, an origin of (8, 0, -4)
        // translates by (0.5, 0, -0.25).
        poseStack.m_85837_(vector3f.m_122239_() / 16.0f, vector3f.m_122260_() / 16.0f, vector3f.m_122269_() / 16.0f);
    }

    /**
     * Apply transformation about offset.
     */
    public static void applyOffset(PoseStack poseStack, GeoBone bone) {
        poseStack.m_85837_(bone.offsetX / 16.0f, bone.offsetY / 16.0f, bone.offsetZ / 16.0f);
    }

    /**
     * Apply inverse transformations about origin.
     */
    public static void applyInverseOrigin(PoseStack poseStack, VectorTransform vectorTransform) {
        Vector3f vector3f = vectorTransform.origin;
        // Exactly undoes applyOrigin when applied after it with the same transform.
        poseStack.m_85837_((-vector3f.m_122239_()) / 16.0f, (-vector3f.m_122260_()) / 16.0f, (-vector3f.m_122269_()) / 16.0f);
    }

    /**
     * Apply inverse translation.
     */
    public static void applyInverseOffset(PoseStack poseStack, GeoBone bone) {
        // Exactly undoes applyOffset for the same bone.
        poseStack.m_85837_((-bone.offsetX) / 16.0f, (-bone.offsetY) / 16.0f, (-bone.offsetZ) / 16.0f);
    }

    /**
     * Call both {@link #applyOffset(PoseStack, GeoBone)} and {@link #applyRotation(PoseStack, GeoBone)}.
     */
    public static void applyOffsetAndRotation(PoseStack poseStack, GeoBone bone) {
        applyOffset(poseStack, bone);
        applyRotation(poseStack, bone);
    }

    /**
     * Rotation and scale are applied between the offset and its inverse, so both pivot about the
     * bone offset. The position translation comes first and is not undone.
     */
    public static void applyFullTransform(PoseStack poseStack, GeoBone bone) {
        applyPosition(poseStack, bone);
        applyOffset(poseStack, bone);
        applyRotation(poseStack, bone);
        applyScale(poseStack, bone);
        applyInverseOffset(poseStack, bone);
    }

    /**
     * pose combination.
     */
    public static Matrix4f combinePose(Matrix4f matrix4f, Matrix4f matrix4f2) {
        Matrix4f matrix4f3 = matrix4f2.m_27658_();
        matrix4f3.m_27657_();
        matrix4f3.m_27644_(matrix4f);
        return matrix4f3;
    }
}
