/*
 * Builds model-part pose matrices on a PoseStack from chains of part transforms, with positions in
 * sixteenths of a block. Each part is applied as translate, move to pivot, rotate, scale, then
 * move back from the pivot, while the last part of a chain stays at its pivot. computeMatrix and
 * computeMatrices reset the stack's top pose to identity, apply a chain and copy the result,
 * dropping chains in which a non-last part has zero scale.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class PoseTransforms {

	public static void applyTranslation(PoseStack poseStack, PartTransform transform) {
		// Values are divided by 16, and X is negated.
		poseStack.translate(-transform.getScaleX() / 16, transform.getScaleY() / 16, transform.getScaleZ() / 16);
	}

	public static void applyRotation(PoseStack poseStack, PartTransform transform) {
		// Skips the quaternion when all three angles are zero; otherwise rotates about Z by roll,
		// Y by yaw and X by pitch.
		if(transform.getRoll() != 0f || transform.getPitch() != 0f || transform.getYaw() != 0f)
			poseStack.mulPose(new Quaternionf().rotateZYX(transform.getRoll(), transform.getYaw(), transform.getPitch()));
	}

	/**
	 * Return true if scale is zero
	 */
	public static boolean applyScale(PoseStack poseStack, PartTransform transform) {
		float x = transform.getOpacity();
		float y = transform.getTranslateX();
		float z = transform.getTranslateY();
		// Only an all-zero scale reports true; (0, 1, 1) still collapses the pose but returns
		// false.
		poseStack.scale(x, y, z);
		return x == 0f && y == 0f && z == 0f;
	}

	public static void applyPivot(PoseStack poseStack, PartTransform transform) {
		poseStack.translate(transform.getPivotX() / 16, transform.getPivotY() / 16, transform.getPivotZ() / 16);
	}

	public static void removePivot(PoseStack poseStack, PartTransform transform) {
		poseStack.translate(-transform.getPivotX() / 16, -transform.getPivotY() / 16, -transform.getPivotZ() / 16);
	}

	public static void applyRotationAroundPivot(PoseStack poseStack, PartTransform transform) {
		applyPivot(poseStack, transform);
		applyRotation(poseStack, transform);
	}

	public static boolean applyTransform(PoseStack poseStack, PartTransform transform) {
		applyTranslation(poseStack, transform);
		applyPivot(poseStack, transform);
		applyRotation(poseStack, transform);
		final boolean result = applyScale(poseStack, transform);
		removePivot(poseStack, transform);
		return result;
	}

	/**
	 * Return true if any transform but the last has zero scale
	 */
	public static boolean applyTransforms(PoseStack poseStack, List<PartTransform> transforms) {
		boolean flag = false;
		// For three parts, the first two are applied fully; an empty list fails at get(-1), so
		// callers check for emptiness first.
		for(int i = 0; i < transforms.size() - 1; ++i) {
			if(applyTransform(poseStack, transforms.get(i))) {
				flag = true;
			}
		}
		final PartTransform last = transforms.get(transforms.size() - 1);
		applyTranslation(poseStack, last);
		applyPivot(poseStack, last);
		applyRotation(poseStack, last);
		// A zero scale on the last part is not reported.
		applyScale(poseStack, last);
		return flag;
	}

	/**
	 * Return null if the list is empty or any transform but the last has zero scale.
	 */
	@Nullable
	public static Matrix4f computeMatrix(PoseStack poseStack, @Nullable List<PartTransform> transforms) {
		if(transforms != null && !transforms.isEmpty()) {
			// Overwrites the caller's top pose; the normal matrix is left as it was.
			poseStack.last().pose().identity();
			if(!applyTransforms(poseStack, transforms)) {
				return new Matrix4f(poseStack.last().pose());
			}
		}
		return null;
	}

	/**
	 * Return null if the list is empty; chains with a zero scale are skipped.
	 */
	@Nullable
	public static List<Matrix4f> computeMatrices(PoseStack poseStack, @Nullable List<List<PartTransform>> listOfTransforms) {
		if(listOfTransforms != null && !listOfTransforms.isEmpty()) {
			final ReferenceArrayList<Matrix4f> list = new ReferenceArrayList<>(listOfTransforms.size());
			for(List<PartTransform> transforms : listOfTransforms) {
				if(transforms != null && !transforms.isEmpty()) {
					poseStack.last().pose().identity();
					if(!applyTransforms(poseStack, transforms)) {
						// Skipped chains leave no entry, so result indexes need not match input
						// indexes.
						list.add(new Matrix4f(poseStack.last().pose()));
					}
				}
			}
			return list;
		}
		return null;
	}

	public static Matrix4f multiplyInverse(Matrix4f a, Matrix4f b) {
		final Matrix4f result = new Matrix4f(b);
		result.invert();
		// Gives inverse(b) times a.
		result.mul(a);
		return result;
	}
}
