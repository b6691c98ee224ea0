/*
 * Drives an entity's animated model: refreshAnimation looks up the named model through
 * ClientModelManager, falls back to the current model when the name is not found, and wraps the
 * choice in a LoadedState built by the subclass. It reinitializes the loader and evaluator groups
 * only when the bundle or fallback flag really changes. Each frame, createRenderTask first waits
 * on the previous task and refreshes at most once per entity tick. It then returns a lazily
 * computed value that is started early only for some contexts.
 */
package com.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public abstract class AbstractEntityRenderer<T extends Entity> extends EntityAnimator<T> {

    /**
     * Key passed to ClientModelManager.findModel; set to "default" by the constructor and by
     * reset.
     */
    private String animationName;

    /**
     * Bundle whose evaluators are currently initialized; null until refreshAnimation applies one
     * and again after resetAnimation.
     */
    private ModelResourceBundle animationData2;

    /**
     * Latest state from createLoadedState; it can differ from the applied bundle while its isValid
     * returns false.
     */
    private LoadedState currentState;

    /**
     * Fallback flag of the state last applied; refreshAnimation compares it, together with
     * animationData2, to decide whether to reinitialize.
     */
    private boolean active;

    /**
     * Entity tick at the last refresh; resetState sets it to 0, so the next call at any tick above
     * zero refreshes again.
     */
    private int lastTickUpdated;

    @Nullable
    private AnimationChannelMap cachedDefaultResult;

    @Nullable
    private AnimationListener listener;

    @Nullable
    private List<MolangEvaluator> deferredItems;

    @Nullable
    private LazyValue renderTask;

    protected AbstractEntityRenderer(T entity, boolean tracked) {
        super(entity);
        this.animationName = "default";
        // Only tracked renderers are registered with EntityRenderDataCache.
        if (tracked) {
            EntityRenderDataCache.track(this);
        }
    }

    @Override
    public AnimationChannelMap getPoseSource(EntityRenderContext<?> context) {
        RenderContext renderContext = context.getPose();
        // Ordinary contexts get their own channel map; the special ones share the parent's
        if (!renderContext.isFirstPerson() && !renderContext.isGuiPreview() && !renderContext.isInventory() && !renderContext.isItemDisplay()) {
            if (this.cachedDefaultResult == null) {
                this.cachedDefaultResult = new AnimationChannelMap();
            }
            return this.cachedDefaultResult;
        }
        // First-person, GUI preview, inventory and item display contexts all use the inherited
        // poseSource.
        return poseSource;
    }

    @Nullable
    public List<MolangEvaluator> getDeferredItems() {
        return this.deferredItems;
    }

    public void setListener(@Nullable AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyAnimation(float partialTick, boolean force) {
        super.applyAnimation(partialTick, force);
        if (this.listener != null) {
            AnimationLayerManager<T> layerManager = getLayerManager();
            // With a listener set, the layers are walked twice after the base update; the two
            // traverse calls differ only in the third flag.
            layerManager.traverse(layer -> {
                this.listener.onFirstPass(layer);
                return null;
            }, false, true, null);
            layerManager.traverse(layer -> {
                this.listener.onSecondPass(layer);
                return null;
            }, false, false, null);
        }
    }

    public void updateIfTicked() {
        // Refreshes at most once per tick value, however many frames call this.
        if (this.lastTickUpdated < this.entity.tickCount) {
            refreshAnimation();
            this.lastTickUpdated = this.entity.tickCount;
        }
    }

    public final ModelResourceBundle getModelBundle() {
        return this.animationData2;
    }

    protected final void setAnimationName(String str) {
        this.animationName = str;
        refreshAnimation();
    }

    private void refreshAnimation() {
        ClientModelManager.findModel(this.animationName).ifPresentOrElse(modelResourceBundle -> {
            // Name found: a new non-fallback state is built if there is none, the previous one was
            // a fallback, or the bundle changed.
            if (this.currentState == null || this.currentState.fallback || modelResourceBundle != this.currentState.bundle) {
                this.currentState = createLoadedState(modelResourceBundle, false);
            }
        }, () -> {
            ModelResourceBundle currentModel = ClientModelManager.getCurrentModel();
            // Name missing: a fallback state on the current model is built unless one already
            // exists for that same model.
            if (this.currentState == null || !this.currentState.fallback || currentModel != this.currentState.bundle) {
                this.currentState = createLoadedState(currentModel, true);
            }
        });
        // createLoadedState may return null, and that clears whatever was applied before.
        if (this.currentState == null) {
            if (this.animationData2 != null) {
                resetAnimation();
                return;
            }
            return;
        }
        // Nothing changed, or the state is not valid yet; an invalid state stays in currentState
        // and is rechecked on later refreshes without being rebuilt.
        if ((this.currentState.bundle == this.animationData2 && this.currentState.fallback == this.active) || !this.currentState.isValid()) {
            return;
        }
        this.animationData2 = this.currentState.bundle;
        this.active = this.currentState.fallback;
        // The loader and deferred items are set before the evaluator groups are initialized.
        applyPlayerUpdate(this.animationData2);
        initializeAnimations(createState(), this.animationData2.getLoader().getEvaluatorGroups());
    }

    @Nullable
    protected abstract LoadedState createLoadedState(ModelResourceBundle bundle, boolean fallback);

    protected final LoadedState getCurrentState() {
        return this.currentState;
    }

    protected void applyPlayerUpdate(ModelResourceBundle bundle) {
        // Stores the loader on the state being applied; findOptionalAnimation reads it from there.
        this.currentState.loader = ChunkTransfer.create(bundle);
        this.deferredItems = bundle.getLoader().getEvaluatorGroups().get("defer");
    }

    protected void resetAnimation() {
        this.animationData2 = null;
        this.deferredItems = null;
        this.currentState = null;
        this.active = false;
        // resetState also drops the cached channel map and tick marker, so the next updateIfTicked
        // reloads.
        resetState();
    }

    @Override
    protected void resetState() {
        super.resetState();
        this.cachedDefaultResult = null;
        this.lastTickUpdated = 0;
    }

    public void reset() {
        this.animationName = "default";
        // Unlike resetAnimation, this also restores the default name and clears alwaysRender.
        this.alwaysRender = false;
        resetAnimation();
    }

    protected abstract RenderMaterial createState();

    public final String getAnimationName() {
        return this.animationName;
    }

    @Override
    public boolean shouldRender() {
        // Fallback models are loaded but not rendered, and neither is a state that is not valid.
        return (this.currentState == null || this.currentState.fallback || !this.currentState.isValid()) ? false : true;
    }

    @Override
    @Nullable
    public final MolangEvaluator getLayerBinding(String str) {
        return getModelBundle().getLoader().getLayerBindings().get(str);
    }

    @Override
    public Optional<AudioStreamOpener> findOptionalAnimation(String str) {
        // Empty until applyPlayerUpdate has given the current state a loader.
        if (this.currentState.loader == null) {
            return Optional.empty();
        }
        ModelAsset modelAsset = getModelBundle().getLoader().getAssets().get(str);
        if (modelAsset == null || modelAsset.getSource() == null || modelAsset.getStatus() == LoadStatus.UNDEFINED) {
            return Optional.empty();
        }
        // The loader and asset are captured now, so the returned opener keeps using them even if
        // the state changes later.
        ModelLoader modelLoader = this.currentState.loader;
        return Optional.of(() -> {
            return modelLoader.load(modelAsset);
        });
    }

    @Override
    public MessageSink getRenderOverride() {
        // In debug mode the default sink overrides rendering; otherwise null.
        if (ClientConfig.DEBUG_MODE.get()) {
            return DefaultMessageSink.INSTANCE;
        }
        return null;
    }

    @Override
    public LazyValue createRenderTask(EntityRenderState entityRenderState, RenderContext renderContext) {
        // Waits for the previous task before anything else, then refreshes so the new task sees
        // this tick's model.
        RenderSystem.assertOnRenderThread();
        cancelRenderTask();
        updateIfTicked();
        if (!shouldAnimate()) {
            return LazyValue.EMPTY;
        }
        // createRenderData runs only when the value is first needed, unless start is called below.
        this.renderTask = new LazyFutureValue(() -> {
            return createRenderData(entityRenderState, renderContext);
        });
        if (shouldPrecompute(renderContext)) {
            this.renderTask.start();
        }
        return this.renderTask;
    }

    @Nullable
    public LazyValue getRenderTask() {
        return this.renderTask;
    }

    public void cancelRenderTask() {
        if (this.renderTask != null) {
            try {
                // Blocks until the previous task finishes; its failures are printed, not rethrown,
                // and the field is not cleared.
                this.renderTask.get();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    protected boolean shouldPrecompute(RenderContext renderContext) {
        // Example: an outline context precomputes, but not during a shadow pass; GUI preview never
        // precomputes.
        return !renderContext.isShadowPass() && !renderContext.isGuiPreview() && (renderContext.isFirstPerson() || renderContext.isInventory() || renderContext.isItemDisplay() || renderContext.isOutline());
    }

    @Override
    protected void fillRenderCache(EntityRenderState entityRenderState, RenderContext renderContext, RenderInstanceData renderInstanceData) {
        super.fillRenderCache(entityRenderState, renderContext, renderInstanceData);
        // Visibility comes from the applied bundle's cache settings.
        renderInstanceData.visible = this.animationData2.getCache().getSettings().isVisible();
        Entity vehicle = this.entity.getVehicle();
        if (vehicle != null) {
            // The vehicle's normal matrix is used only when the vehicle has a MorphState that
            // animates and a finished render result; otherwise null. The get call may block on the
            // vehicle's task.
            renderInstanceData.viewMatrix = (Matrix4f) MorphState.fromEntity(vehicle).filter(morphState -> {
                return (!morphState.shouldAnimate() || morphState.getRenderTask() == null || morphState.getRenderTask().get() == null) ? false : true;
            }).map(morphState2 -> {
                return morphState2.getRenderTask().get().getRenderer().normalMatrix;
            }).orElse(null);
        }
    }

    /**
     * bundle and fallback are fixed per state. loader is filled in by applyPlayerUpdate.
     */
    protected static class LoadedState {

        public final ModelResourceBundle bundle;

        public final boolean fallback;

        @Nullable
        public ModelLoader loader;

        protected LoadedState(ModelResourceBundle bundle, boolean fallback) {
            this.bundle = bundle;
            this.fallback = fallback;
        }

        /**
         * True here; a subclass returning false stops refreshAnimation from applying the state and
         * makes shouldRender false.
         */
        public boolean isValid() {
            return true;
        }
    }
}
