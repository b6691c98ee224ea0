/*
 * Renders class_1676 entities through their projectile animator. The two method_ overrides cast
 * the generic entity and forward to renderProjectile and getTexture. Rendering is skipped when
 * there is no client field_1724, when method_5756 on it returns true, or when the entity has no
 * animator.
 */
package com.obretra.bradetix;

import net.minecraft.class_1047;
import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.NotNull;

public class FabricProjectileRenderer extends ProjectileModelRenderer<class_1676, ClientProjectileRenderer> {
    public FabricProjectileRenderer(class_5617.class_5618 context) {
        super(context);
    }

    public void renderProjectile(class_1676 entity, float yaw, float partialTicks, class_4587 matrixStack, class_4597 buffer, int packedLight) {
        if (class_310.method_1551().field_1724 != null && !entity.method_5756(class_310.method_1551().field_1724)) {
            entity.getProjectileAnimator().ifPresent(animator -> {
                // The model is refreshed before render so the animator draws with current model
                // data.
                animator.refreshModelIfStale();
                render(animator, yaw, partialTicks, matrixStack, buffer, packedLight);
            });
        }
    }

    @NotNull
    public class_2960 getTexture(class_1676 entity) {
        // With no animator present, the texture falls back to class_1047.method_4539().
        return entity.getProjectileAnimator().map(ClientProjectileRenderer::getModelLocation).orElse(class_1047.method_4539());
    }

    @NotNull
    public class_2960 method_3931(class_1297 entity) {
        // Expects a class_1676; any other entity makes the cast throw.
        return getTexture((class_1676) entity);
    }

    @Override
    public void method_3936(class_1297 entity, float yaw, float partialTicks, class_4587 matrixStack, class_4597 buffer, int packedLight) {
        renderProjectile((class_1676) entity, yaw, partialTicks, matrixStack, buffer, packedLight);
    }
}
