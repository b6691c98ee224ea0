/*
 * Wraps the dispatcher's call to class_897.method_3936 inside method_3954 with a condition, so the
 * vanilla renderer runs only when this method returns true. While BradeTix is unavailable
 * everything renders as normal. Otherwise two RenderFlags switches decide whether projectiles and
 * other entities are routed to the mod's own handlers. The handlers' return values then decide
 * whether the vanilla render still follows.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.EntityRenderHandler;
import com.obretra.bradetix.FishingLineRenderer;
import com.obretra.bradetix.ModelRenderState2;
import com.obretra.bradetix.ProjectileRenderHandler;
import com.obretra.bradetix.RenderFlags;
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
            method = "method_3954(Lnet/minecraft/class_1297;DDDFFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_897;method_3936(Lnet/minecraft/class_1297;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"
            )
    )
    private boolean shouldRenderLiving(class_897<?> renderer, class_1297 entity, float yaw, float partialTick, class_4587 poseStack, class_4597 buffer, int packedLight) {
        if (!BradeTix.isAvailable()) {
            return true;
        }
        // Projectiles come here only while projectile rendering is switched off. With that flag
        // on, a projectile falls through and is treated like any other entity by the check below.
        if (entity instanceof class_1676 projectile && !RenderFlags.projectileRenderEnabled.get()) {
            if (projectile instanceof class_1536 fishingHook) {
                // Fishing hooks never reach ProjectileRenderHandler; FishingLineRenderer's result
                // alone decides whether vanilla drawing follows.
                return FishingLineRenderer.renderFishingLine(fishingHook, yaw, partialTick, poseStack, buffer, packedLight);
            }
            // A true result from the handler lets the vanilla renderer draw as well; false
            // suppresses it.
            if (ProjectileRenderHandler.renderProjectile(projectile, yaw, partialTick, poseStack, buffer, packedLight)) {
                return true;
            }
            return false;
        }
        if (!RenderFlags.livingRenderEnabled.get()) {
            // Render state is applied to the pose stack before the handler runs, so the handler
            // draws with whatever applyRenderState set up for this entity and partial tick.
            ModelRenderState2.applyRenderState(entity, poseStack, partialTick);
            return EntityRenderHandler.renderEntity(entity, yaw, partialTick, poseStack, buffer, packedLight);
        }
        return true;
    }
}
