package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;

public class ProjectileRenderer extends AbstractProjectileRenderer<Projectile, ProjectileAnimationHandler> {
    public ProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public void renderProjectile(Projectile projectile, float f, float f2, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        if (Minecraft.getInstance().player == null || projectile.isInvisibleTo(Minecraft.getInstance().player)) {
            return;
        }
        FishingHookStates.get(projectile).ifPresent(projectileAnimationHandler -> {
            projectileAnimationHandler.updateOncePerTick();
            renderModel(projectileAnimationHandler, f, f2, poseStack, multiBufferSource, i);
        });
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(Projectile projectile) {
        return FishingHookStates.get(projectile).map(ProjectileAnimationHandler::getModelLocation).orElse(MissingTextureAtlasSprite.getLocation());
    }

    @Override
    public void render(Projectile projectile, float f, float f2, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        renderProjectile(projectile, f, f2, poseStack, multiBufferSource, i);
    }
}
