/*
 * Decides, for each entity render call made inside the targeted class's method_3954, whether the
 * wrapped renderer call to method_3936 runs. When BradeTix is unavailable, every call proceeds
 * unchanged. Projectiles are routed to the fishing-line or projectile hooks, and the boolean those
 * hooks return becomes the condition. Other entities get a preview pass and then defer to
 * FabricEntityModelRenderer. Each branch can be switched off through RenderConfig.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.FabricEntityModelRenderer;
import com.obretra.bradetix.EntityPreviewRenderer;
import com.obretra.bradetix.FishingLineRenderer;
import com.obretra.bradetix.ProjectileRenderHooks;
import com.obretra.bradetix.RenderConfig;
import com.obretra.bradetix.BradeTix;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1676;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_898.class)
public class EntityRenderDispatcherMixin {

    @WrapWithCondition(
            method = {"method_3954(Lnet/minecraft/class_1297;DDDFFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"},
            at = {@At(value = "INVOKE", target = "Lnet/minecraft/class_897;method_3936(Lnet/minecraft/class_1297;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V")}
    )
    private boolean shouldRenderWithModel(class_897<?> renderer, class_1297 entity, float partialTick, float frameTime, class_4587 poseStack, class_4597 buffer, int packedLight) {
        // Returning true lets the wrapped vanilla call run, so an unavailable BradeTix means
        // default rendering.
        if (!BradeTix.isAvailable()) {
            return true;
        }
        // When projectile models are disabled, a projectile skips this branch and falls through to
        // the entity-model check below, so it can still be handled by FabricEntityModelRenderer.
        if (entity instanceof class_1676 projectile && !((Boolean) RenderConfig.projectileModelDisabled.get())) {
            if (projectile instanceof class_1536 fishingHook) {
                return FishingLineRenderer.renderFishingLine(fishingHook, partialTick, frameTime, poseStack, buffer, packedLight);
            }
            return ProjectileRenderHooks.onRenderProjectile(projectile, partialTick, frameTime, poseStack, buffer, packedLight);
        }
        if (!((Boolean) RenderConfig.entityModelDisabled.get())) {
            // The preview is drawn before the model decision, so it runs whatever
            // renderEntityModel then returns.
            EntityPreviewRenderer.renderPreview(entity, poseStack, frameTime);
            return FabricEntityModelRenderer.renderEntityModel(entity, partialTick, frameTime, poseStack, buffer, packedLight);
        }
        // Reached only when the entity-model switch is disabled: vanilla rendering proceeds.
        return true;
    }
}
