package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import org.joml.Quaternionf;

/**
 * Moves a pose stack onto a locator of the model: through each bone of the chain, from the root,
 * its pivot and rotation (pivots are in model pixels, 16 to a block).
 */
public class ModelLayerChecker {
    public static void render(PoseStack stack, List<ModelBone> chain) {
        for (ModelBone bone : chain) {
            stack.translate(bone.getPivotX() / 16.0f, bone.getPivotY() / 16.0f, bone.getPivotZ() / 16.0f);
            stack.mulPose(new Quaternionf().rotationZYX(bone.getRotationZ(), bone.getRotationY(), bone.getRotationX()));
        }
    }

    public static void applyLayers(PoseStack stack, List<ModelBone> chain) {
        render(stack, chain);
    }

    /**
     * Moves onto the locator; true when the model has no such locator, so the caller draws the
     * item its own way.
     */
    public static boolean hasLayer(PoseStack stack, List<ModelBone> chain) {
        render(stack, chain);
        return chain.isEmpty();
    }
}
