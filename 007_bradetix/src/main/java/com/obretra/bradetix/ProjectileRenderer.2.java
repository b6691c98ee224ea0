package com.obretra.bradetix;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProjectileRenderer extends AnimatedEntityRenderer<Projectile> {

    private ProjectileModelProvider provider;

    public ProjectileRenderer(Projectile projectile) {
        super(projectile, true);
        initParts();
    }

    /**
     * Layer order is pre_main, main, post_main, then parallel_0 to parallel_7. Each parallel layer
     * is bound to the matching "parallelN" name.
     */
    private void initParts() {
        addPart(new SwitchableModelLayer(this, "projectile.pre_main", 0.0f, new PassthroughAnimation()));
        addPart(new SwitchableModelLayer(this, "projectile.main", 0.1f, new MainAnimation()));
        addPart(new SwitchableModelLayer(this, "projectile.post_main", 0.0f, new PassthroughAnimation()));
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
    protected AnimatedEntityRenderer.PendingRequest createRequest(ModelAssets data, boolean player) {
        // Player requests get none. Other types get one only when a model is registered under the
        // entity type's registry key.
        if (!player) {
            ProjectileModelProvider provider = data.getEntityModels()
                    .get(entity.getType().builtInRegistryHolder().key().location());
            if (provider != null) {
                return new ProjectileRequest(data, false, provider);
            }
        }
        return null;
    }

    @Override
    protected void bindRequest(ModelAssets data) {
        super.bindRequest(data);
        // Looked up by the same key as createRequest. The result can be null if no model is
        // registered.
        provider = data.getEntityModels().get(entity.getType().builtInRegistryHolder().key().location());
    }

    @Override
    protected void clearAnimation() {
        super.clearAnimation();
        provider = null;
    }

    /**
     * Dereferences provider without a check. It must only run after bindRequest has found a model
     * and before clearAnimation.
     */
    @Override
    protected ModelRenderState createRenderState() {
        return provider.createRoot();
    }

    @Override
    @NotNull
    public ResourceLocation getModelLocation() {
        // The cast only holds for requests built by createRequest. An unresolved texture falls
        // back to the missing-texture location.
        return ((ProjectileRequest) getPendingRequest()).textureRef.resolve()
                .orElseGet((java.util.function.Supplier<? extends ResourceLocation>)MissingTextureAtlasSprite::getLocation);
    }

    @Override
    public AnimationClip findAnimation(String name) {
        return provider.getAnimations().get(name);
    }

    @Override
    @Nullable
    public NamedVariantGroup getLayerByName(String name) {
        return provider.getGroups().get(name);
    }

    @Override
    public boolean shouldAnimate() {
        // Animates only with a bound provider and a resolved texture.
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

    private static class ProjectileRequest extends AnimatedEntityRenderer.PendingRequest {

        private final TextureReference textureRef;

        protected ProjectileRequest(ModelAssets data, boolean hasTexture,
                                    ProjectileModelProvider provider) {
            super(data, hasTexture);
            this.textureRef = TextureCache.getOrCreate(provider.getTexture(), true);
        }

        @Override
        public boolean isValid() {
            return textureRef.resolve().isPresent();
        }
    }
}
