/*
 * Adds renderLayer to the targeted renderer through EntityLayerRenderer. The method calls
 * class_897's method_3936 through super, which bypasses any override of that method in the target
 * class itself.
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

    /**
     * Needed only so the class compiles while extending class_897.
     */
    protected LivingRendererMixin(class_5617.class_5618 context) {
        super(context);
    }

    @Unique
    @Override
    public void renderLayer(class_1309 entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffer, int packedLight) {
        super.method_3936(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}
