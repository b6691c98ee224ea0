/*
 * Draws projectiles through per-projectile animation handlers that FishingHookStates looks up.
 * render hands off to renderProjectile, which ticks the handler and then draws it. Each handler
 * builds its layers once, then binds a model bundle chosen by the projectile's entity-type
 * registry key. It reports itself animatable only while that bundle is bound and its texture has
 * resolved. Texture lookups fall back to the missing-texture sprite.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProjectileRenderer extends AbstractProjectileRenderer<Projectile, ProjectileAnimationHandler> {
    public ProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public void renderProjectile(Projectile projectile, float f, float f2, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        // With no local player there is nothing to test visibility against, so drawing stops here,
        // as it does for projectiles hidden from that player.
        if (Minecraft.getInstance().player == null || projectile.isInvisibleTo(Minecraft.getInstance().player)) {
            return;
        }
        // Projectiles without a stored handler are skipped. The handler is ticked before the draw
        // so the frame uses up-to-date animation state.
        FishingHookStates.get(projectile).ifPresent(projectileAnimationHandler -> {
            projectileAnimationHandler.updateOncePerTick();
            renderProjectile(projectileAnimationHandler, f, f2, poseStack, multiBufferSource, i);
        });
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(Projectile projectile) {
        // This falls back to the missing-texture location when the projectile has no handler, so
        // the result is never null.
        return FishingHookStates.get(projectile).map(ProjectileAnimationHandler::getModelLocation).orElse(MissingTextureAtlasSprite.getLocation());
    }

    @Override
    public void render(Projectile projectile, float f, float f2, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        renderProjectile(projectile, f, f2, poseStack, multiBufferSource, i);
    }
}

/**
 * The animation state of one projectile (its model, layers and texture), which the renderer above draws.
 */
class ProjectileAnimationHandler extends AbstractYsmEntityRenderer<Projectile> {

    private ModelAssetBundle provider;

    public ProjectileAnimationHandler(Projectile projectile) {
        super(projectile, true);
        initParts();
    }

    /**
     * The layer order is pre_main, main, post_main, then the parallel layers. Only main is given
     * 0.1f; every other layer uses 0.0f.
     */
    private void initParts() {
        addPart(new SwitchableModelLayer(this, "projectile.pre_main", 0.0f, new PassthroughAnimation()));
        addPart(new SwitchableModelLayer(this, "projectile.main", 0.1f, new MainAnimation()));
        addPart(new SwitchableModelLayer(this, "projectile.post_main", 0.0f, new PassthroughAnimation()));
        // This creates eight parallel layers: names run from projectile.parallel_0 to
        // projectile.parallel_7, with matching keys parallel0 to parallel7.
        for (int i = 0; i < 8; i++) {
            String name = "projectile.parallel_" + i;
            String question = String.format("parallel%d", i);
            SwitchableModelLayer part = new SwitchableModelLayer(this, name, 0.0f,
                    new ParallelAnimation(question), true);
            addPart(part);
        }
    }

    @Override
    @Nullable
    protected AbstractYsmEntityRenderer.PendingRequest createRequest(ModelData data, boolean player) {
        // Only non-player requests are served. The bundle is keyed by the entity type's registry
        // location, and null is returned when no bundle exists for that type.
        if (!player) {
            ModelAssetBundle provider = data.getEntityModels()
                    .get(entity.getType().builtInRegistryHolder().key().location());
            if (provider != null) {
                return new ProjectileRequest(data, false, provider);
            }
        }
        return null;
    }

    @Override
    protected void bindRequest(ModelData data) {
        super.bindRequest(data);
        // The bundle is looked up again by the same key and can be null here.
        provider = data.getEntityModels().get(entity.getType().builtInRegistryHolder().key().location());
    }

    @Override
    protected void clearAnimation() {
        super.clearAnimation();
        // Clearing the bundle makes shouldAnimate return false until the next bind.
        provider = null;
    }

    @Override
    protected ModelPart createRenderState() {
        // This depends on bindRequest having already set provider.
        return provider.getResourceManager();
    }

    @Override
    @NotNull
    public ResourceLocation getModelLocation() {
        // The cast relies on the pending request being a ProjectileRequest, which is the only
        // request type createRequest builds.
        return ((ProjectileRequest) getPendingRequest()).textureRef.getLocation()
                .orElseGet((java.util.function.Supplier<? extends ResourceLocation>)MissingTextureAtlasSprite::getLocation);
    }

    @Override
    public AnimationClip findModelPart(String name) {
        return provider.getModels().get(name);
    }

    @Override
    @Nullable
    public NamedVariantGroup getLayerByName(String name) {
        return provider.getAnimations().get(name);
    }

    @Override
    public boolean shouldAnimate() {
        return super.shouldAnimate() && provider != null && getPendingRequest().isValid();
    }

    @Override
    public float getScale() {
        return 0.7f;
    }

    @Override
    public float getHeight() {
        return 0.7f;
    }

    private static class ProjectileRequest extends AbstractYsmEntityRenderer.PendingRequest {

        private final TextureReference textureRef;

        protected ProjectileRequest(ModelData data, boolean hasTexture,
                                    ModelAssetBundle provider) {
            super(data, hasTexture);
            // The texture reference is fetched or created once, when the request is built, from
            // the bundle's texture.
            this.textureRef = TextureCache.getOrCreate(provider.getTexture(), true);
        }

        @Override
        public boolean isValid() {
            // The request stays invalid until the cached texture exposes a location.
            return textureRef.getLocation().isPresent();
        }
    }
}
