/*
 * Base class for a client-side model that turns an entity's per-frame state into a render state
 * and drives layered part animations from it. buildRenderState samples entity values (limb swing,
 * body and head rotations, tick count) into a RenderPose and RenderState, then hands them to
 * applyRenderState. That method advances a total time that never decreases, asks the smoother
 * whether this frame should update, and if so runs the pose state, controller speed, the onAnimate
 * hooks and the layer holder. loadModel must run before rendering, since buildRenderState returns
 * null while animations is null. Subclasses supply texture, parts and initModel, and override the
 * empty hooks.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AnimatedModel<TEntity extends Entity> {

    /**
     * Animation timer.
     */
    private final AnimationTimer timer = new AnimationTimer();
    /**
     * Created with a back-reference to this model, cleared by reset and filled by loadModel; once
     * it reports finished, applyRenderState returns before any hook or update runs.
     */
    private final ModelLayerHolder<TEntity> layers;

    /**
     * Limits how often animations are updated, using the current update interval.
     */
    private final PartOffsetTracker smoother;
    /**
     * Built through the overridable createPoseState from the constructor, so an override runs
     * before the subclass's own fields are initialised.
     */
    private final PoseState<TEntity> poseState;
    protected final AnimationController controller;
    protected final TEntity entity;

    private AnimationSet animations;

    /**
     * Null until loadModel runs and again after reset, so getPartList must only be called on a
     * loaded model.
     */
    private Object2ReferenceMap<String, List<PartAnimation>> partsByName;
    /**
     * Largest render time value seen so far.
     */
    protected float bestTime = -1.0F;
    /**
     * Whether the model was hidden during the last applied update.
     */
    protected boolean wasCancelled;
    /**
     * Whether an animation was started.
     */
    protected boolean animationStarted;
    /**
     * Whether the update tracker has signalled an update since the last new frame time.
     */
    protected boolean moving;
    /**
     * Whether a refresh was requested during the previous frame; updates are
     * throttled while this is false.
     */
    protected boolean nearby = true;
    /**
     * Whether the model is awaiting an update refresh.
     */
    protected boolean refreshRequested = false;
    /**
     * Whether the previous update was applied.
     */
    protected boolean wasActive;
    /**
     * Total animation time.
     */
    protected float totalTime;
    /**
     * Set only by markFinished; reset does not clear it.
     */
    protected boolean finished = false;

    /**
     * Cleared by reset; getState falls back to AnimationState.IDLE for any name not put here.
     */
    protected Map<String, AnimationState> statesByName = Maps.newHashMap();

    protected AnimatedModel(TEntity entity) {
        this.entity = entity;
        this.layers = new ModelLayerHolder<>(this);
        this.smoother = new PartOffsetTracker();
        this.poseState = createPoseState(entity);
        this.controller = new AnimationController();
        // Field initialisers have already run at this point, so nearby is true when
        // getUpdateInterval is first consulted.
        this.smoother.setInterval(getUpdateInterval());
    }
    
    /**
     * Returns the model to its unloaded state; entity and finished are left as they are.
     */
    protected void reset() {
        this.animations = null;
        this.partsByName = null;
        this.layers.clear();
        this.controller.reset();
        this.smoother.reset();
        this.timer.reset();
        this.poseState.reset();
        this.bestTime = -1.0F;
        this.wasCancelled = false;
        this.animationStarted = false;
        this.moving = false;
        this.nearby = true;
        this.refreshRequested = false;
        this.wasActive = false;
        this.totalTime = 0.0F;
        this.statesByName.clear();
    }

    protected PoseState<TEntity> createPoseState(TEntity entity) {
        return new PoseState<>(entity);
    }

    public PoseState<TEntity> getPoseState() {
        return poseState;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public <T extends AnimatedModel<TEntity>> void addAction(AnimationAction entry) {
        timer.add(entry);
    }

    public AnimationTimer getTimer() {
        return timer;
    }

    public abstract ResourceLocation getTexture();

    public abstract boolean isActive();

    public abstract float getSwingProgress();

    public abstract float getHeadAngle();

    @Nullable
    public abstract PartTransform getPart(String name);

    @Nullable
    public PartAnimation getPartAnimation(String type) {
        return null;
    }

    public Optional<AnimationTarget> getTarget(String uuid) {
        return Optional.empty();
    }

    @Nullable
    public final List<PartAnimation> getPartList(String name) {
        return this.partsByName.get(name);
    }

    public AnimationController getController() {
        return controller;
    }

    @Nullable
    public SubModel getSubmodel(String partName) {
        return null;
    }

    public int getExtraLayers() {
        return 0;
    }

    /**
     * @return The limb swing threshold used for the render state's movement flag.
     */
    protected float getWalkThreshold() {
        return 0.15F;
    }

    protected void onAnimate(float time, boolean advanced) {

    }

    protected void onPostAnimate(float time, boolean advanced) {

    }

    public final TEntity getEntity() {
        return entity;
    }

    public boolean isOverlayHidden() {
        return false;
    }

    @Nullable
    public LayerState getLayer(int index) {
        return layers.get(index);
    }

    protected boolean shouldInterpolate() {
        return true;
    }

    public int getUpdateInterval() {
        // The interval depends on distance only when a client player exists, is not this entity,
        // and its returned vector is non-zero; in every other case TickCounter's interval is used.
        LocalPlayer clientPlayer = Minecraft.m_91087_().f_91074_;
        if (clientPlayer != null && clientPlayer != entity) {
            Vec3 deltaMovement = clientPlayer.m_20182_();
            if (deltaMovement.f_82479_ != 0 || deltaMovement.f_82480_ != 0 || deltaMovement.f_82481_ != 0) {
                // nearby holds the refresh request captured at the last new frame time; without
                // one, a fixed 10 is returned before any distance check.
                if (!nearby) {
                    return 10;
                }
                // Optimize animations based on level of detail
                float distance = clientPlayer.m_20270_(entity);
                // For example, a distance of 50 gives 60, 70 gives 30, and 20 falls through to
                // TickCounter's interval.
                return distance > 64.0F ? 30 : distance > 40.0F ? 60 : TickCounter.getInterval();
            }
        }
        return TickCounter.getInterval();
    }

    @Nullable
    public final RenderState<?> buildRenderState(float partialTick) {
        return buildRenderState(partialTick, RenderOptions.getDefault());
    }

    @Nullable
    public RenderState<?> buildRenderState(float partialTick, boolean firstPerson) {
        if (animations == null) {
            return null;
        }

        TEntity entity = this.entity;
        LivingEntity livingEntity = entity instanceof LivingEntity ? (LivingEntity) entity : null;
        int tickCount;
        // AnimatedEntity models use the shared tick counter, while other models use the entity's
        // own counter field.
        if (this instanceof AnimatedEntity) {
            tickCount = TickCounter.getTickCount();
        } else {
            tickCount = entity.f_19797_;
        }
        // A partialTick of exactly 1.0 is replaced by the value read from the Minecraft client;
        // only tickDelta gets this replacement, and the other values still use partialTick.
        float tickDelta = partialTick != 1.0F ? partialTick : Minecraft.m_91087_().m_91296_();
        boolean isRiding = entity.m_20159_() && entity.m_20202_() != null && entity.m_20202_().shouldRiderSit();
        float limbSwing = 0.0F;
        float limbSwingAmount = 0.0F;
        // Limb values are only sampled when the entity is not seated on its mount, passes the
        // entity check and is a LivingEntity; otherwise both stay 0. When the flag also stored as
        // renderPose.baby is set, the amount is tripled.
        if (!isRiding && entity.m_6084_() && livingEntity != null) {
            limbSwing = livingEntity.f_267362_.m_267711_(partialTick);
            limbSwingAmount = livingEntity.f_267362_.m_267590_(partialTick);
            if (livingEntity.m_6162_()) {
                limbSwingAmount *= 3.0F;
            }
        }
        RenderPose renderPose = new RenderPose();
        renderPose.riding = isRiding;
        float bodyYaw = 0.0F;
        float bodyPitch = 0.0F;
        float headYaw = 0.0F;
        if (livingEntity != null) {
            renderPose.baby = livingEntity.m_6162_();
            bodyYaw = Mth.m_14189_(partialTick, livingEntity.f_20884_, livingEntity.f_20883_);
            bodyPitch = Mth.m_14189_(partialTick, livingEntity.f_20886_, livingEntity.f_20885_);
            // headYaw is derived as the difference between the two interpolated values, not
            // sampled directly.
            headYaw = bodyPitch - bodyYaw;
        }
        // When riding a living mount, the angle relative to the mount's interpolated yaw is
        // normalised with Mth and clamped to [-85, 85]. For example, with a clamped value of 85,
        // bodyYaw becomes bodyPitch - 85. Because 85 squared is 7225 > 2500, meaning above 50 in
        // magnitude, it is then nudged by 17 to bodyPitch - 68.
        if (isRiding && entity.m_20202_() instanceof LivingEntity) {
            LivingEntity livingEntity2 = (LivingEntity) entity.m_20202_();
            float vehicleBodyYaw = Mth.m_14189_(partialTick, livingEntity2.f_20884_, livingEntity2.f_20883_);
            float clampedRotation = Mth.m_14036_(Mth.m_14177_(bodyPitch - vehicleBodyYaw), -85.0f, 85.0f);
            bodyYaw = bodyPitch - clampedRotation;
            if (clampedRotation * clampedRotation > 2500.0F) {
                bodyYaw += clampedRotation * 0.2F;
            }
            headYaw = bodyPitch - bodyYaw;
        }
        renderPose.headPitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        renderPose.invHeadPitch = -renderPose.headPitch;
        renderPose.headYaw = headYaw;
        // Unlike headYaw, the inverse value is clamped to [-85, 85] before negation.
        renderPose.invHeadYaw = -Mth.m_14036_(Mth.m_14177_(headYaw), -85.0f, 85.0f);
        renderPose.bodyYaw = bodyYaw;
        renderPose.ageInTicks = (float) tickCount + partialTick;
        // True when the magnitude of limbSwing reaches the threshold, which is 0.15 by default.
        boolean animating = limbSwing <= -getWalkThreshold() || limbSwing >= getWalkThreshold();
        RenderState<AnimatedModel<TEntity>> renderState = new RenderState<>(this, limbSwingAmount, limbSwing, tickCount, partialTick, tickDelta, animating, firstPerson, renderPose);
        LayerRenderer<AnimatedModel<TEntity>> renderer = new LayerRenderer<>(entity, this, renderState, renderPose);
        renderer.setHelper(getRenderHelper());
        applyRenderState(renderer, renderState);
        return renderState;
    }

    protected void applyRenderState(LayerRenderer<?> renderer, @NotNull RenderState<AnimatedModel<TEntity>> renderState) {
        float partialTick = renderState.time;
        boolean hidden = !canRender(renderState);
        // bestTime only grows: a strictly later time starts a new refresh, clearing the
        // per-refresh flags and re-reading the interval. It also moves the pending refresh request
        // into nearby. An equal or earlier time is replaced by bestTime.
        boolean refresh = partialTick > bestTime;
        if (refresh) {
            moving = false;
            animationStarted = false;
            bestTime = partialTick;
            smoother.setInterval(getUpdateInterval());
            nearby = refreshRequested;
            refreshRequested = false;
        } else {
            partialTick = bestTime;
        }
        // -1 marks an unset baseline, so the first frame only records it. Later frames add only
        // the part of the elapsed time not yet counted. For example, with lastTime 10, pending 3
        // and time 15: p = 5, m2 = 2, totalTime grows by 2 and pending becomes 5.
        if (this.timer.lastTime == -1.0F) {
            this.timer.lastTime = partialTick;
        } else {
            float p = partialTick - this.timer.lastTime;
            float m2 = p - this.timer.pending;
            if (m2 > 0.0F) {
                this.timer.pending = p;
                this.totalTime += m2;
            }
        }
        renderState.time = totalTime;
        if (layers.isFinished()) {
            return;
        }
        // moving stays true once set until the next refresh clears it; the smoother is given
        // totalTime divided by 20.
        moving |= smoother.hasMoved(totalTime / 20.0F);
        // An update runs when the smoother moved and no animation has started in this refresh,
        // when the previous update was hidden, or when canRender fails now. stop additionally
        // requires a visible model, or zero total time, so the pose is captured at most once per
        // refresh.
        boolean hideOverlay = moving && !animationStarted || wasCancelled || hidden;
        boolean stop = (!hidden || totalTime == 0.0F && !animationStarted) && moving && !animationStarted;
        onVisibilityChanged(wasActive);
        if (hideOverlay) {
            if (stop) {
                animationStarted = true;
                poseState.update(renderState.getPose(), totalTime, renderState.getAgeInTicks());
            }
            getController().setSpeed(totalTime);
            onAnimate(totalTime, stop);
            getLayers().update(renderState, renderer, stop, shouldInterpolate());
            onPostAnimate(totalTime, stop);
            // Recording hidden here forces another update on the next frame even without movement.
            wasCancelled = hidden;
        }
        onRenderStateApplied(renderState, hideOverlay);
        wasActive = hideOverlay;
    }

    protected void onRenderStateApplied(RenderState<? extends AnimatedModel<TEntity>> renderState, boolean hideOverlay) {
    }

    protected void onVisibilityChanged(boolean newVisible) {
    }

    public ModelLayerHolder<TEntity> getLayers() {
        return layers;
    }

    /**
     * Called after a new {@link AnimationSet} is set, before the layers are loaded.
     */
    protected abstract void initModel();

    /**
     * The order matters: reset first, then the new animation set and parts, then initModel before
     * layers.load reads them, and finally the loaded hook.
     */
    protected void loadModel(@NotNull ModelData modelData, Object2ReferenceMap<String, List<PartAnimation>> parts) {
        reset();
        this.animations = new AnimationSet(modelData);
        this.partsByName = parts;
        initModel();
        layers.load(this.animations, this.partsByName);
        onAnimationsLoaded(this.animations);
    }

    /**
     * Does nothing on a model that was never loaded; it rebuilds from the same model data and
     * parts map.
     */
    public void reloadModel() {
        if (this.animations != null) {
            ModelData modelData = this.animations.getModelData();
            var parts = partsByName;
            reset();
            loadModel(modelData, parts);
        }
    }

    @Nullable
    public final AnimationSet getAnimations() {
        return animations;
    }

    protected void onAnimationsLoaded(AnimationSet animations) {
    }

    protected boolean canRender(RenderState<?> renderState) {
        return true;
    }

    /**
     * The flag is consumed at the next new frame time, where it becomes nearby and is cleared
     * again.
     */
    public void requestRefresh() {
        refreshRequested = true;
    }

    public void playAnimation(PartAnimation animation, boolean play, boolean force, @Nullable Consumer<String> onFinish) {
        layers.play(animation, play, force, onFinish);
    }

    public AnimationHierarchy getAnimationData() {
        return layers.getHierarchy();
    }

    protected void markFinished() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    @Nullable
    public RenderHelper getRenderHelper() {
        return null;
    }

    /**
     * Whether the entity is in the client's current level and not removed.
     */
    public boolean isInClientWorld() {
        // Compares the level by reference with the client's current level.
        return Minecraft.m_91087_().f_91073_ == entity.m_9236_() && !entity.m_213877_();
    }

    public void putState(String animation, AnimationState state) {
        statesByName.put(animation, state);
    }

    public AnimationState getState(String animation) {
        return statesByName.getOrDefault(animation, AnimationState.IDLE);
    }

    /**
     * A consumer that receives a sink of AnimationAction values, letting callers register several
     * actions through one callback.
     */
    public interface SetupCallback extends Consumer<Consumer<AnimationAction<?>>> {
    }
}
