/*
 * Gives class_922 an EntityLayerRenderer.render method that calls straight into
 * class_897.method_3936 through super, bypassing any override of it in class_922. The constructor
 * exists only to satisfy the extends clause.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.EntityLayerRenderer;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_922.class)
public abstract class LivingRendererMixin extends class_897 implements EntityLayerRenderer {

    protected LivingRendererMixin(class_5617.class_5618 context) {
        super(context);
    }

    @Unique
    @Override
    public void render(class_1309 entity, float yaw, float partialTick, class_4587 poseStack, class_4597 buffer, int packedLight) {
        super.method_3936(entity, yaw, partialTick, poseStack, buffer, packedLight);
    }
}
