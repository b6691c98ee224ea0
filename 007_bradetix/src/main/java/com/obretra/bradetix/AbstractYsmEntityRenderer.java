package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * Animation state of an entity drawn with a model from a model pack: looks the pack up by name in
 * ModelSyncManager (at most once per tick), asks the subclass for a request for that pack, and
 * binds the pack's model once the request is valid.
 */
public abstract class AbstractYsmEntityRenderer<TEntity extends Entity> extends EntityAnimationHandler<TEntity> {
    private String modelName = "default";
    private ModelData currentModel;
    private PendingRequest pendingRequest;
    private int lastUpdateTick = -1;

    protected AbstractYsmEntityRenderer(TEntity entity, boolean track) {
        super(entity);
    }

    public void addPart(ModelLayer<? extends EntityAnimationHandler<TEntity>> part) {
        addLayer(part);
    }

    /**
     * Looks the model up again when the entity has ticked since the last time.
     */
    public void updateOncePerTick() {
        if (this.lastUpdateTick < this.entity.tickCount) {
            resolveModel();
            this.lastUpdateTick = this.entity.tickCount;
        }
    }

    @Override
    public void prepareRender() {
        updateOncePerTick();
    }

    public void setAnimation(String modelName) {
        this.modelName = modelName;
        resolveModel();
    }

    public final String getModelName() {
        return this.modelName;
    }

    public String getAnimation() {
        return this.modelName;
    }

    private void resolveModel() {
        ModelData model = ModelSyncManager.findModel(this.modelName).orElse(null);
        if (model == null) {
            this.pendingRequest = null;
        } else if (this.pendingRequest == null || this.pendingRequest.data != model) {
            this.pendingRequest = createRequest(model, false);
        }
        if (this.pendingRequest != null) {
            // The model is bound only once its request is valid, and only when it changed.
            if (this.pendingRequest.data != this.currentModel && this.pendingRequest.isValid()) {
                this.currentModel = this.pendingRequest.data;
                bindRequest(this.currentModel);
                initModel(createRenderState(), new Int2ReferenceOpenHashMap<>());
            }
        } else if (this.currentModel != null) {
            clearAnimation();
            this.currentModel = null;
        }
    }

    /**
     * Null when this pack has no model for the entity.
     */
    @Nullable
    protected abstract PendingRequest createRequest(ModelData data, boolean forceResetAnimation);

    /**
     * Where synced variables for this entity's model go.
     */
    public RenderLayerManager<TEntity> getModelLookup() {
        return getRenderLayers();
    }

    protected void bindRequest(ModelData data) {
    }

    protected void clearAnimation() {
        reset();
    }

    protected abstract ModelPart createRenderState();

    protected final PendingRequest getPendingRequest() {
        return this.pendingRequest;
    }

    @Override
    public boolean shouldAnimate() {
        return this.currentModel != null;
    }

    protected static class PendingRequest {
        public final ModelData data;
        public final boolean forceResetAnimation;

        protected PendingRequest(ModelData data, boolean forceResetAnimation) {
            this.data = data;
            this.forceResetAnimation = forceResetAnimation;
        }

        public boolean isValid() {
            return true;
        }
    }
}
