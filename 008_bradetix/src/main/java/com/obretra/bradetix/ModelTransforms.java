/*
 * Static helpers that apply a model part's translation, pivot, rotation and scale to a matrix
 * stack, dividing positions by 16. applyFullTransform runs these in a fixed order: translate with
 * X negated, move to the pivot, rotate, scale, then move back from the pivot, so rotation and
 * scale act about the pivot. For a translation of (16, 8, 0) the stack moves by (-1, 0.5, 0).
 */
package com.obretra.bradetix;

import java.util.List;

import net.minecraft.class_4587;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ModelTransforms {

    public static void translateFlippedX(class_4587 matrixStack, PartTransform transform) {
        matrixStack.method_46416(-transform.translationX() / 16.0F, transform.translationY() / 16.0F, transform.translationZ() / 16.0F);
    }

    public static void applyRotation(class_4587 matrixStack, PartTransform transform) {
        // All-zero rotation adds no rotation to the stack.
        if (transform.rotationX() == 0.0F && transform.rotationY() == 0.0F && transform.rotationZ() == 0.0F) {
            return;
        }
        Quaternionf rotation = new Quaternionf();
        // Angles are applied in Z, Y, X order.
        rotation.rotateZYX(transform.rotationZ(), transform.rotationY(), transform.rotationX());
        matrixStack.method_22907(rotation);
    }

    // Returns true when every scale factor is zero.
    public static boolean scaleAndTestIdentity(class_4587 matrixStack, PartTransform transform) {
        float x = transform.scaleX();
        float y = transform.scaleY();
        float z = transform.scaleZ();
        matrixStack.method_22905(x, y, z);
        return x == 0.0F && y == 0.0F && z == 0.0F;
    }

    public static void translatePivot(class_4587 matrixStack, PartTransform transform) {
        matrixStack.method_46416(transform.pivotX() / 16.0F, transform.pivotY() / 16.0F, transform.pivotZ() / 16.0F);
    }

    public static void translateNegatedPivot(class_4587 matrixStack, PartTransform transform) {
        matrixStack.method_46416(-transform.pivotX() / 16.0F, -transform.pivotY() / 16.0F, -transform.pivotZ() / 16.0F);
    }

    public static void applyTranslateAndRotate(class_4587 matrixStack, PartTransform transform) {
        translatePivot(matrixStack, transform);
        applyRotation(matrixStack, transform);
    }

    public static boolean applyFullTransform(class_4587 matrixStack, PartTransform transform) {
        translateFlippedX(matrixStack, transform);
        translatePivot(matrixStack, transform);
        applyRotation(matrixStack, transform);
        // The zero-scale result is recorded before the pivot is undone, and is what the caller
        // gets back.
        boolean isDegenerate = scaleAndTestIdentity(matrixStack, transform);
        translateNegatedPivot(matrixStack, transform);
        return isDegenerate;
    }

    /**
     * An empty list throws IndexOutOfBoundsException from transforms.get(-1).
     */
    public static boolean applyPartsChain(class_4587 matrixStack, List<PartTransform> transforms) {
        boolean isDegenerate = false;
        // Every part except the last gets the full transform, and any one with all-zero scale
        // makes the result true.
        for (int i = 0; i < transforms.size() - 1; i++) {
            if (applyFullTransform(matrixStack, transforms.get(i))) {
                isDegenerate = true;
            }
        }
        PartTransform lastTransform = transforms.get(transforms.size() - 1);
        // The last part is applied without moving back from its pivot, and its zero-scale result
        // does not change the returned value.
        translateFlippedX(matrixStack, lastTransform);
        translatePivot(matrixStack, lastTransform);
        applyRotation(matrixStack, lastTransform);
        scaleAndTestIdentity(matrixStack, lastTransform);
        return isDegenerate;
    }

    public static Matrix4f multiplyRelative(Matrix4f localTransform, Matrix4f parentTransform) {
        // Works on a copy of the parent, so the result is the parent's inverse times the local
        // matrix and neither input is changed.
        Matrix4f result = new Matrix4f(parentTransform);
        result.invert();
        result.mul(localTransform);
        return result;
    }
}
