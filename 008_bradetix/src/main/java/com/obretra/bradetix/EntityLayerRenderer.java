/*
 * Callback for drawing a layer for an entity, given limb-swing values, matrices, vertex consumers
 * and a light value.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public interface EntityLayerRenderer {
    void render(class_1309 entityLivingBaseIn, float limbSwing, float limbSwingAmount, class_4587 matrices, class_4597 vertexConsumers, int light);
}
