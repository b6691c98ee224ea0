/*
 * Renders an entity with a model chosen by its entity type's registry key, looked up in
 * ModelData.getModels(). The constructor adds 21 layers in this order: eight pre-parallel layers,
 * pre_main, main, move, ride and post_main, then eight parallel layers. createRequest yields a
 * ModelBinding only when a model exists for the type. bindRequest stores that model in modelInfo,
 * which createRenderState, findModelPart and getLayerByName read, and clearAnimation sets it back
 * to null.
 */
package com.obretra.bradetix;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VehicleLayer extends AbstractYsmEntityRenderer<Entity> {

    private ModelAssetBundle modelInfo;

    public VehicleLayer(Entity entity) {
        super(entity, true);
        refreshAnimation();
    }

    private void refreshAnimation() {
        // For example, i = 3 gives the layer name vehicle.pre_parallel_3 and the animation name
        // pre_parallel3.
        for (int i = 0; i < 8; i++) {
            final var layerName = "vehicle.pre_parallel_" + i;
            final var animName = String.format("pre_parallel%d", i);
            addPart(
                    new SwitchableModelLayer(this,
                            layerName,
                            0.0f,
                            new ParallelAnimation<>(animName),
                            true
                    ));
        }

        addPart(new SwitchableModelLayer(this,
                "vehicle.pre_main",
                0.0f,
                new PassthroughAnimation<>()
        ));
        addPart(new SwitchableModelLayer(this,
                "vehicle.main",
                0.1f,
                new MovementModeHandler()
        ));
        addPart(new SwitchableModelLayer(this,
                "vehicle.move",
                0.1f,
                new MoveHandler()
        ));
        addPart(new SwitchableModelLayer(this,
                "vehicle.ride",
                0.1f,
                new RideHandler()
        ));
        addPart(new SwitchableModelLayer(this,
                "vehicle.post_main",
                0.0f,
                new PassthroughAnimation<>()
        ));

        for (int i = 0; i < 8; i++) {
            final var layerName = "vehicle.parallel_" + i;
            final var animName = String.format("parallel%d", i);
            addPart(
                    new SwitchableModelLayer(this,
                            layerName,
                            0.0f,
                            new ParallelAnimation<>(animName),
                            true
                    ));
        }
    }

    @Nullable
    @Override
    protected PendingRequest createRequest(ModelData data, boolean forceResetAnimation) {
        // 当前 entity 的模型
        var info = data.getModels().get(entity.getType().builtInRegistryHolder().key().location());
        // Entity types without a model get no request, so nothing is bound for them.
        if (info != null) {
            return new ModelBinding(data, forceResetAnimation, info);
        }
        return null;
    }

    @Override
    protected void bindRequest(ModelData data) {
        super.bindRequest(data);

        // Same lookup as createRequest; the result is null when this ModelData has no model for
        // the type.
        modelInfo = data.getModels().get(entity.getType().builtInRegistryHolder().key().location());
    }

    @Override
    protected void clearAnimation() {
        super.clearAnimation();
        modelInfo = null;
    }

    @Override
    protected ModelPart createRenderState() {
        // Dereferences modelInfo, so this and the two lookups below must run only after
        // bindRequest has set a model and before clearAnimation.
        return modelInfo.getResourceManager();
    }

    @Override
    public AnimationClip findModelPart(String name) {
        return modelInfo.getModels().get(name);
    }

    @Nullable
    @Override
    public NamedVariantGroup getLayerByName(String layerName) {
        return modelInfo.getAnimations().get(layerName);
    }

    @Override
    public boolean shouldAnimate() {
        // Animation waits until a model is bound and the bound request's texture has a location.
        return super.shouldAnimate() && this.modelInfo != null && getPendingRequest().isValid();
    }

    @Override
    public float getScale() {
        return 0.7f;
    }

    @Override
    public float getHeight() {
        return 0.7f;
    }

    @Override
    public @NotNull ResourceLocation getModelLocation() {
        // Casts to ModelBinding, the only request type createRequest builds here; without a
        // texture location it falls back to the missing-texture sprite's location.
        return ((ModelBinding) getPendingRequest()).model.getLocation()
                .orElseGet(MissingTextureAtlasSprite::getLocation);
    }

    /**
     * Ties a request to the chosen model's texture, which is fetched from TextureCache when the
     * request is built.
     */
    private static class ModelBinding extends PendingRequest {
        private final TextureReference model;

        protected ModelBinding(ModelData data, boolean forceResetAnimation, ModelAssetBundle modelInfo) {
            super(data, forceResetAnimation);
            this.model = TextureCache.getOrCreate(modelInfo.getTexture(), true);
        }

        @Override
        public boolean isValid() {
            // A request counts as valid only once its texture has a location, and shouldAnimate
            // relies on this.
            return this.model.getLocation().isPresent();
        }
    }

}
