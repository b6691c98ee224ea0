/*
 * Rendering hook that draws a class_1676 through AnimationDispatcher's renderer once its animator
 * is initialized and its model is loaded. It returns false after that render and true in every
 * other case, including when there is no animator.
 */
package com.obretra.bradetix;

import net.minecraft.class_1676;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class ProjectileRenderHooks {
    public static boolean onRenderProjectile(class_1676 entity, float yaw, float partialTicks, class_4587 matrixStack, class_4597 buffer, int packedLight) {
        return entity.getProjectileAnimator().map(animator -> {
            if (animator.isInitialized() && animator.isModelLoaded()) {
                AnimationDispatcher.getRenderer().render(animator, yaw, partialTicks, matrixStack, buffer, packedLight);
                return false;
            }
            return true;
        }).orElse(true);
    }
}
