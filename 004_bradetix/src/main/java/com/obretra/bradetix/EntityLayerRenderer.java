/*
 * Single-method callback for rendering a layer for a living entity from the given rendering
 * inputs.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public interface EntityLayerRenderer {
    void renderLayer(class_1309 livingEntity, float limbSwing, float partialTicks, class_4587 poseStack, class_4597 multiBufferSource, int packedLight);
}
