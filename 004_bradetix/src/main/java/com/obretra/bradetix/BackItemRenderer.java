package com.obretra.bradetix;

import java.util.List;

import net.minecraft.class_4587;

/**
 * Moves the pose to a chain of a model's locator bones (their pivots, in sixteenths of a block),
 * where an item is drawn. A model without the locator hides the item.
 */
public final class BackItemRenderer {
    public static boolean isHidden(class_4587 poseStack, List<ModelBone> bones) {
        if (bones.isEmpty()) {
            return true;
        }
        render(poseStack, bones);
        return false;
    }

    public static void render(class_4587 poseStack, List<ModelBone> bones) {
        for (ModelBone bone : bones) {
            poseStack.method_22904(bone.getPivotX() / 16.0, bone.getPivotY() / 16.0, bone.getPivotZ() / 16.0);
        }
    }

    private BackItemRenderer() {
    }
}
