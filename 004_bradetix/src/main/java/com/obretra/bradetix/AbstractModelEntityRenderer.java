/*
 * Keeps a renderer's model in step with a named ModelCache entry and can build its render state on
 * a background task. setModelName and refreshModelIfStale call resolveModel, which picks the named
 * model or the cache default and asks the subclass for a LoadResult. When the model or its flag
 * changes, resolveModel fires onModelChanged and then loadModel. prepareRenderAsync starts the
 * parent build on AsyncExecutor. The render-thread buildRenderState then returns that result under
 * multithreaded rendering, or discards it otherwise.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.concurrent.Future;

import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractModelEntityRenderer<T extends class_1297> extends AbstractEntityModelRenderer<T> {
    /**
     * Name passed to ModelCache.findModel; stays "default" until setModelName changes it.
     */
    private String modelKey = "default";
    private ModelContext2 currentModel;
    private LoadResult currentLoad;
    /**
     * Copy of the applied load's ready flag, compared against new loads to detect a change.
     */
    private boolean currentDefault;
    /**
     * Starts at 0, so refreshModelIfStale does nothing until field_6012 exceeds 0.
     */
    private int lastUpdateTick;
    @Nullable
    private EntityAnimator animator;
    @Nullable
    private Future<FabricAnimationState<?>> renderFuture;

    protected AbstractModelEntityRenderer(T entity, boolean track) {
        super(entity);
        if (track) {
            EntityRegistry.register(this);
        }
    }

    @Override
    public EntityAnimator getAnimationHandler() {
        // 不处于预览状态时使用本实体自己的动画器
        if (!EntityPreviewRenderer.isPreviewRendering() && !EntityPreviewRenderer.isGuiRendering()) {
            // Created lazily; during preview or GUI rendering the inherited entityAnimator is
            // returned instead, so the two are never mixed.
            if (this.animator == null) {
                this.animator = new EntityAnimator();
            }
            return this.animator;
        }
        return this.entityAnimator;
    }

    @Override
    protected void onModelBuilt(HeldItemModel model) {
        super.onModelBuilt(model);
        // Null means getAnimationHandler has not created this renderer's own animator yet.
        if (this.animator != null) {
            this.animator.reset();
        }
    }

    public void refreshModelIfStale() {
        // With lastUpdateTick 5, a value of 5 or less is skipped, while 6 resolves and stores 6.
        if (this.lastUpdateTick < this.entity.field_6012) {
            this.resolveModel();
            this.lastUpdateTick = this.entity.field_6012;
        }
    }

    public final ModelContext2 getCurrentModel() {
        return this.currentModel;
    }

    protected final void setModelName(String name) {
        this.modelKey = name;
        this.resolveModel();
    }

    private void resolveModel() {
        ModelCache.findModel(this.modelKey).ifPresentOrElse(model -> {
            // The existing load is kept only if its flag is false and it holds the same model.
            if (this.currentLoad == null || this.currentLoad.ready || model != this.currentLoad.model) {
                this.currentLoad = this.createLoadResult(model, false);
            }
        }, () -> {
            // 找不到对应模型时回退到默认模型
            ModelContext2 model = ModelCache.getDefaultModel();
            // The default branch keeps the existing load only if its flag is true and it holds the
            // same default model.
            if (this.currentLoad == null || !this.currentLoad.ready || model != this.currentLoad.model) {
                this.currentLoad = this.createLoadResult(model, true);
            }
        });

        // 如果找到了模型加载结果
        if (this.currentLoad != null) {
            // An invalid load leaves the previous model applied.
            if (this.currentLoad.model != this.currentModel || this.currentLoad.ready != this.currentDefault) {
                if (this.currentLoad.isValid()) {
                    this.currentModel = this.currentLoad.model;
                    this.currentDefault = this.currentLoad.ready;
                    // onModelChanged runs before loadModel, so the subclass sees the new model
                    // before its root model is loaded.
                    this.onModelChanged(this.currentModel);
                    this.loadModel(this.getModelDefinition(), this.currentModel.getMetadata().getRootModel());
                }
            }
        } else if (this.currentModel != null) {
            // Reached when createLoadResult returned null; the hook runs while getCurrentModel
            // still returns the old model.
            this.onModelUnloaded();
            this.currentModel = null;
        }
    }

    /**
     * 当模型下线时
     */
    protected void onModelUnloaded() {
        this.reset();
    }

    /**
     * 创建模型加载结果
     *
     * @param model          模型数据
     * @param isDefaultModel 是否为默认模型
     * @return 模型加载结果
     */
    @Nullable
    protected abstract LoadResult createLoadResult(ModelContext2 model, boolean isDefaultModel);

    protected final LoadResult getCurrentLoad() {
        return this.currentLoad;
    }

    /**
     * 当模型变更时
     *
     * @param model 模型数据
     */
    protected void onModelChanged(ModelContext2 model) {
        // 子类可重写此方法处理模型变更
    }

    /**
     * 获取模型定义
     *
     * @return 模型定义
     */
    protected abstract ModelDefinition getModelDefinition();

    public final String getModelName() {
        return this.modelKey;
    }

    @Override
    public boolean isModelLoaded() {
        // A load whose flag is true never counts as loaded.
        return this.currentLoad != null && !this.currentLoad.ready && this.currentLoad.isValid();
    }

    @Override
    protected boolean isBodyTurnable() {
        return EntityPreviewRenderer.isMultithreadedRendering() || IrisCompat.isShaderPackInUse();
    }

    @Override
    @Nullable
    public final AnimationInfo getChildAt(int index) {
        ModelContext2 model = this.getCurrentModel();
        // Needs an applied model, since currentModel is null until resolveModel sets one; the
        // index must be within the list.
        return model.getMetadata().getEvaluators().get(index);
    }

    @Override
    @Nullable
    public final List<AnimationInfo> getChildByName(String name) {
        return this.getCurrentModel().getMetadata().getDataSources().get(name);
    }

    @Override
    public AnimationConfig getSkinOverride() {
        // Any animation mode other than NONE returns the shared DebugMessageSender.INSTANCE.
        return AnimationMode.currentMode != AnimationMode.Mode.NONE ?
                DebugMessageSender.INSTANCE : null;
    }

    public void prepareRenderAsync(float partialTick) {
        // The fence before submit publishes this thread's writes to the task; the one in finally
        // publishes the task's writes even when it throws.
        MemoryFence.getInstance().storeFence();
        this.renderFuture = AsyncExecutor.submit(() -> {
            try {
                // Calls the parent build directly, skipping this class's render-thread assertion.
                return super.buildRenderState(partialTick);
            } finally {
                MemoryFence.getInstance().storeFence();
            }
        });
    }

    @Override
    @Nullable
    public FabricAnimationState<?> buildRenderState(float partialTick) {
        RenderSystem.assertOnRenderThread();
        if (EntityPreviewRenderer.isMultithreadedRendering()) {
            // A pending future's result is returned, null if the task failed; with no future, the
            // build runs synchronously.
            if (this.renderFuture != null) {
                return this.collectPendingRender();
            }
        } else {
            // 丢弃尚未取走的异步结果
            this.collectPendingRender();
        }
        return super.buildRenderState(partialTick);
    }

    public FabricAnimationState<?> collectPendingRender() {
        if (this.renderFuture != null) {
            FabricAnimationState<?> result = null;
            try {
                // Blocks until the background build finishes; the load fence pairs with the task's
                // store fence.
                result = this.renderFuture.get();
                MemoryFence.getInstance().loadFence();
            } catch (InterruptedException ignored) {
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            this.renderFuture = null;
            return result;
        }
        return null;
    }

    public boolean isAsyncRenderable() {
        return true;
    }

    /**
     * resolveModel applies a load only when isValid is true, which holds unless a subclass
     * overrides it.
     */
    protected static class LoadResult {
        public final ModelContext2 model;
        public final boolean ready;

        protected LoadResult(ModelContext2 model, boolean ready) {
            this.model = model;
            this.ready = ready;
        }

        public boolean isValid() {
            return true;
        }
    }
}
