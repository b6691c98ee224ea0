/*
 * Static steps that apply a model bone's or pivot's position, origin, rotation and scale to a
 * MatrixStack, dividing each offset by 16. applyBoneOrigin and applyBoneFull chain these steps in
 * a fixed order.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;

public final class MatrixTransforms {
    public static void translateBone(MatrixStack stack, ModelBone bone) {
        // X is negated but Y and Z are not, so position (16, 8, -4) gives offset (-1.0, 0.5,
        // -0.25).
        stack.func_227861_a_((double) ((-bone.getPositionX()) / 16.0f), (double) (bone.getPositionY() / 16.0f), (double) (bone.getPositionZ() / 16.0f));
    }

    public static void rotateBone(MatrixStack stack, ModelBone bone) {
        // Zero components are skipped, and the rest go Z first, then Y, then X. Reordering them
        // changes the result when more than one axis is set.
        if (bone.getRotationZ() != 0.0f) {
            stack.func_227863_a_(Vector3f.field_229183_f_.func_229193_c_(bone.getRotationZ()));
        }
        if (bone.getRotationY() != 0.0f) {
            stack.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_(bone.getRotationY()));
        }
        if (bone.getRotationX() != 0.0f) {
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(bone.getRotationX()));
        }
    }

    public static void rotatePivot(MatrixStack stack, PivotBone pivot) {
        Vector3f vector = pivot.rotation;
        // Same Z, Y, X order as rotateBone, but all three axes are applied even when zero.
        stack.func_227863_a_(new Quaternion(0.0f, 0.0f, vector.func_195902_c(), false));
        stack.func_227863_a_(new Quaternion(0.0f, vector.func_195900_b(), 0.0f, false));
        stack.func_227863_a_(new Quaternion(vector.func_195899_a(), 0.0f, 0.0f, false));
    }

    public static void scaleBone(MatrixStack stack, ModelBone bone) {
        stack.func_227862_a_(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
    }

    public static void translatePivot(MatrixStack stack, PivotBone pivot) {
        Vector3f vector = pivot.position;
        // Unlike translateBone, no axis is negated here, and untranslatePivot applies the exact
        // opposite offset.
        stack.func_227861_a_((double) (vector.func_195899_a() / 16.0f), (double) (vector.func_195900_b() / 16.0f), (double) (vector.func_195902_c() / 16.0f));
    }

    public static void translateOrigin(MatrixStack stack, ModelBone bone) {
        stack.func_227861_a_((double) (bone.originX / 16.0f), (double) (bone.originY / 16.0f), (double) (bone.originZ / 16.0f));
    }

    public static void untranslatePivot(MatrixStack stack, PivotBone pivot) {
        Vector3f vector = pivot.position;
        stack.func_227861_a_((double) ((-vector.func_195899_a()) / 16.0f), (double) ((-vector.func_195900_b()) / 16.0f), (double) ((-vector.func_195902_c()) / 16.0f));
    }

    public static void untranslateOrigin(MatrixStack stack, ModelBone bone) {
        stack.func_227861_a_((double) ((-bone.originX) / 16.0f), (double) ((-bone.originY) / 16.0f), (double) ((-bone.originZ) / 16.0f));
    }

    public static void applyBoneOrigin(MatrixStack stack, ModelBone bone) {
        translateOrigin(stack, bone);
        // Leaves the origin offset on the stack, whereas applyBoneFull cancels it after scaling.
        rotateBone(stack, bone);
    }

    public static void applyBoneFull(MatrixStack stack, ModelBone bone) {
        translateBone(stack, bone);
        translateOrigin(stack, bone);
        // Rotation and scale sit between adding and removing the origin offset, so they act around
        // the bone's origin. Moving them outside that pair would turn the bone about a different
        // point.
        rotateBone(stack, bone);
        scaleBone(stack, bone);
        untranslateOrigin(stack, bone);
    }

    public static Matrix4f multiplyMatrix(Matrix4f matrix, Matrix4f other) {
        Matrix4f result = other.func_226601_d_();
        result.func_226600_c_();
        result.func_226595_a_(matrix);
        return result;
    }
}
