/*
 * Drives client-side animation for one entity by building a per-frame display config from its
 * interpolated rotations and walk animation, then deciding whether that frame advances the
 * animation. computeRenderState returns null until initModel installs a model, and releaseModel or
 * reset clears it again. updateRenderState keeps a progress value that never decreases and adds
 * only forward steps to walkedDistance. A FrameTimer paced by computeLodLevel throttles updates,
 * and each update runs the subclass hooks, the render layers and the listener in a fixed order.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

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

public abstract class EntityAnimationHandler<TEntity extends Entity> {

    /**
     * Holds lastProgress, where -1 means no baseline yet, and lastDelta, which updateRenderState
     * uses to turn progress into forward increments.
     */
    private final MotionTracker motionTracker = new MotionTracker();

    private final RenderLayerManager<TEntity> renderLayers;

    /**
     * Throttles updates; its rate comes from computeLodLevel in the constructor and again each
     * time progress advances.
     */
    private final FrameTimer frameTimer;

    private final EntityMotionTracker<TEntity> walkState;

    private AttachmentSet modelData;

    /**
     * Null until initModel, and cleared again by releaseModel.
     */
    private Int2ReferenceMap<List<AnimationChannel>> cubesByBone;

    /**
     * Highest progress seen so far; -1 lets any non-negative first progress count as an advance.
     */
    protected float lastDistance = -1.0f;

    /**
     * Set to forceUpdate after an update, so a frame forced by onRenderTick also makes the next
     * frame update.
     */
    protected boolean wasMoving;

    protected boolean animationActive;

    /**
     * ORed with the frame timer result each frame, so it stays set until the next progress advance
     * clears it.
     */
    protected boolean needsReset;

    protected boolean lodEnabled = true;

    /**
     * Set by requestLodOverride and copied into lodEnabled, then cleared, each time progress
     * advances; while lodEnabled is false, computeLodLevel returns 10.
     */
    protected boolean lodOverride = false;

    protected boolean wasPlaying;

    /**
     * Sum of forward progress steps; it feeds the frame timer, the event tracker and the animation
     * hooks.
     */
    protected float walkedDistance;

    protected boolean refreshRequested = false;

    protected Map<String, AnimationState> animationsByName = Maps.newHashMap();

    protected final TimedEffectMap eventTracker;

    protected final TEntity entity;

    @Nullable
    private AnimationListener listener;

    protected EntityAnimationHandler(TEntity entity) {
        this.entity = entity;
        this.renderLayers = new RenderLayerManager<>(this);
        this.frameTimer = new FrameTimer();
        // createWalkState is overridable and runs before any subclass constructor body, so
        // overrides must not read subclass fields.
        this.walkState = createWalkState(entity);
        this.eventTracker = new TimedEffectMap();
        this.frameTimer.setFps(computeLodLevel());
    }

    /**
     * Unlike initModel, this drops the model and leaves needsReset false and lodEnabled true.
     */
    protected void reset() {
        releaseModel();
        this.frameTimer.reset();
        this.motionTracker.reset();
        this.walkState.reset();
        this.lastDistance = -1.0f;
        this.wasMoving = false;
        this.animationActive = false;
        this.needsReset = false;
        this.lodEnabled = true;
        this.lodOverride = false;
        this.wasPlaying = false;
        this.walkedDistance = 0.0f;
        this.refreshRequested = false;
        this.animationsByName.clear();
    }

    protected EntityMotionTracker<TEntity> createWalkState(TEntity entity) {
        return new EntityMotionTracker<>(entity);
    }

    public EntityMotionTracker<TEntity> getWalkState() {
        return walkState;
    }

    public float getWalkedDistance() {
        return walkedDistance;
    }

    public void addLayer(ModelLayer<? extends EntityAnimationHandler<TEntity>> renderLayer) {
        this.motionTracker.addLayer(renderLayer);
    }

    public MotionTracker getMotionState() {
        return motionTracker;
    }

    public abstract ResourceLocation getModelLocation();

    public abstract boolean shouldAnimate();

    public abstract float getScale();

    public abstract float getHeight();

    @Nullable
    public abstract AnimationClip findModelPart(String name);

    @Nullable
    public AnimationChannel getBone(int index) {
        return null;
    }

    public Optional<AudioStreamSupplier> findAnimation(String resourceLocation) {
        return Optional.empty();
    }

    /**
     * Reads cubesByBone directly, so it throws NullPointerException when no model is installed.
     */
    @Nullable
    public final List<AnimationChannel> getCubeList(int index) {
        return this.cubesByBone.get(index);
    }

    public TimedEffectMap getEventTracker() {
        return this.eventTracker;
    }

    @Nullable
    public NamedVariantGroup getLayerByName(String name) {
        return null;
    }

    public int getLayerCount() {
        return 0;
    }

    /**
     * Applied symmetrically: with 0.15, walk speeds of 0.2 and -0.2 count as moving, but 0.1 does
     * not.
     */
    protected float getWalkThreshold() {
        return 0.15f;
    }

    protected void applyAnimation(float time, boolean firstUpdate) {
    }

    protected void onPostAnimate(float time, boolean firstUpdate) {
    }

    public final TEntity getEntity() {
        return entity;
    }

    public boolean isAnimationLocked() {
        return false;
    }

    @Nullable
    public RenderPart getRenderPart(int index) {
        return this.renderLayers.getPart(index);
    }

    protected boolean isTickingEnabled() {
        return true;
    }

    /**
     * For example, a positioned player 70 blocks away gives 30, 50 blocks gives 60, and 30 blocks
     * falls through to the client refresh rate; when lodEnabled is false the result is 10 at any
     * distance.
     */
    public int computeLodLevel() {
        Vec3 position;
        LocalPlayer player = Minecraft.getInstance().player;
        // The update rate depends on the distance to the local player once it has a position
        if (player != null && player != this.entity && ((position = player.position()).x != 0 || position.y != 0 || position.z != 0)) {
            if (!this.lodEnabled) {
                return 10;
            }
            float distanceTo = player.distanceTo(this.entity);
            if (distanceTo > 64.0f) {
                return 30;
            }
            if (distanceTo > 40.0f) {
                return 60;
            }
        }
        return ClientTickHandler.getRefreshRate();
    }

    @Nullable
    public final ModelDisplayConfig<?> getRenderState(float partialTick) {
        return computeRenderState(partialTick, RenderSettings.getDefaultRenderFlag());
    }

    @Nullable
    public ModelDisplayConfig<?> computeRenderState(float partialTick, boolean renderFlag) {
        LivingEntity livingEntity;
        if (this.modelData == null) {
            return null;
        }
        if (this.entity instanceof LivingEntity) {
            livingEntity = (LivingEntity) this.entity;
        } else {
            livingEntity = null;
        }
        // ModelStateHolder implementations use the global tick counter instead of the entity's own
        // tickCount.
        int tickCount = this instanceof ModelStateHolder ? ClientTickHandler.getTickCounter() : this.entity.tickCount;
        // Only an exact 1.0 is replaced by the timer's game-time partial tick; any other value
        // passes through unchanged.
        float gameTimeDeltaPartialTick = partialTick == 1.0f ? Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true) : partialTick;
        // Riding counts only when the vehicle makes riders sit; in that case walk speed and
        // position stay 0.
        boolean isPassenger = this.entity.isPassenger() && this.entity.getVehicle() != null && this.entity.getVehicle().shouldRiderSit();
        float walkSpeed = 0.0f;
        float walkPosition = 0.0f;
        if (!isPassenger && this.entity.isAlive() && livingEntity != null) {
            walkSpeed = livingEntity.walkAnimation.speed(partialTick);
            walkPosition = livingEntity.walkAnimation.position(partialTick);
            if (livingEntity.isBaby()) {
                // Babies cycle their legs three times faster, so a position of 2.0 becomes 6.0.
                walkPosition *= 3.0f;
            }
        }
        ModelState modelState = new ModelState();
        modelState.visible = isPassenger;
        float bodyYaw = 0.0f;
        float headYaw = 0.0f;
        float relativeHeadYaw = 0.0f;
        if (livingEntity != null) {
            modelState.sneaking = livingEntity.isBaby();
            bodyYaw = Mth.rotLerp(partialTick, livingEntity.yBodyRotO, livingEntity.yBodyRot);
            headYaw = Mth.rotLerp(partialTick, livingEntity.yHeadRotO, livingEntity.yHeadRot);
            relativeHeadYaw = headYaw - bodyYaw;
        }
        // The head's offset from the vehicle's body is wrapped and clamped to ±85 degrees. Past 50
        // degrees (50² = 2500), the body turns 20% further: with an offset of 60, bodyYaw becomes
        // headYaw − 48 and the relative head yaw becomes 48.
        if (isPassenger && this.entity.getVehicle() instanceof LivingEntity) {
            LivingEntity vehicle = (LivingEntity) this.entity.getVehicle();
            float wrapDegrees = Mth.clamp(Mth.wrapDegrees(headYaw - Mth.rotLerp(partialTick, vehicle.yBodyRotO, vehicle.yBodyRot)), -85.0f, 85.0f);
            bodyYaw = headYaw - wrapDegrees;
            if (wrapDegrees * wrapDegrees > 2500.0f) {
                bodyYaw += wrapDegrees * 0.2f;
            }
            relativeHeadYaw = headYaw - bodyYaw;
        }
        // Fills the fields by value: netHeadYaw gets the interpolated pitch and ageInTicks its
        // negation. limbSwingAmount gets the relative head yaw, limbSwing the negated wrapped and
        // clamped relative yaw, scale the body yaw, and headPitch the tick count plus partialTick.
        modelState.netHeadYaw = Mth.lerp(partialTick, this.entity.xRotO, this.entity.getXRot());
        modelState.ageInTicks = -modelState.netHeadYaw;
        modelState.limbSwingAmount = relativeHeadYaw;
        modelState.limbSwing = -Mth.clamp(Mth.wrapDegrees(relativeHeadYaw), -85.0f, 85.0f);
        modelState.scale = bodyYaw;
        modelState.headPitch = tickCount + partialTick;
        // The flag is true whenever walkSpeed reaches the threshold in either direction, so it
        // marks the entity as moving.
        ModelDisplayConfig<EntityAnimationHandler<TEntity>> modelDisplayConfig = new ModelDisplayConfig<>(this, walkPosition, walkSpeed, tickCount, partialTick, gameTimeDeltaPartialTick, walkSpeed <= (-getWalkThreshold()) || walkSpeed >= getWalkThreshold(), renderFlag, modelState);
        EntityWrapper<?> entityWrapper = new EntityWrapper<>(this.entity, this, modelDisplayConfig, modelState);
        entityWrapper.setLogger(getDebugOutput());
        entityWrapper.setWorldHolder(this.renderLayers);
        // May overwrite totalHeight on the config before it is returned.
        updateRenderState(entityWrapper, modelDisplayConfig);
        return modelDisplayConfig;
    }

    protected void updateRenderState(EntityWrapper<?> entityWrapper, @NotNull ModelDisplayConfig<EntityAnimationHandler<TEntity>> modelDisplayConfig) {
        float progress = modelDisplayConfig.totalHeight;
        // The default onRenderTick returns true, so forceUpdate is false unless a subclass
        // overrides it.
        boolean forceUpdate = !onRenderTick(modelDisplayConfig);
        // Progress only moves forward; a frame with lower or equal progress reuses lastDistance.
        // An advance clears the cycle flags, recomputes the frame rate and consumes the
        // level-of-detail request.
        if (progress > this.lastDistance) {
            this.animationActive = false;
            this.needsReset = false;
            this.lastDistance = progress;
            this.frameTimer.setFps(computeLodLevel());
            this.lodEnabled = this.lodOverride;
            this.lodOverride = false;
        }
        else {
            progress = this.lastDistance;
        }
        // The first frame only records a baseline. Later frames add only growth beyond the largest
        // elapsed value seen: with baseline 10 and lastDelta 0, progress 12 adds 2, and a later 13
        // adds 1.
        if (this.motionTracker.lastProgress == -1.0f) {
            this.motionTracker.lastProgress = progress;
        }
        else {
            float elapsed = progress - this.motionTracker.lastProgress;
            float delta = elapsed - this.motionTracker.lastDelta;
            if (delta > 0.0f) {
                this.motionTracker.lastDelta = elapsed;
                this.walkedDistance += delta;
            }
        }
        modelDisplayConfig.totalHeight = this.walkedDistance;
        // When the layers report ready, the method returns before running any hooks, and
        // wasPlaying keeps its value.
        if (renderLayers.isReady()) {
            return;
        }
        this.needsReset |= this.frameTimer.update(this.walkedDistance / 20.0f);
        // Updates when the timer has fired and no cycle is active, when the previous update was
        // forced, or when this frame is forced. A first update also needs the timer to have fired
        // with no active cycle, and either no forcing or nothing walked yet.
        boolean shouldUpdate = (this.needsReset && !this.animationActive) || wasMoving || forceUpdate;
        boolean firstUpdate = (!forceUpdate || (this.walkedDistance == 0.0f && !this.animationActive)) && this.needsReset && !this.animationActive;
        onAnimationStateChanged(this.wasPlaying);
        if (shouldUpdate) {
            // Marking the cycle active stops later frames in the same progress step from repeating
            // the first-update work.
            if (firstUpdate) {
                this.animationActive = true;
                this.walkState.advance(modelDisplayConfig.getPartIndex(), this.walkedDistance, modelDisplayConfig.getOffsetY());
            }
            // Order: event tracker, subclass animation, layers, post hook, then listener.
            getEventTracker().update(this.walkedDistance);
            applyAnimation(this.walkedDistance, firstUpdate);
            getRenderLayers().updateLayers(modelDisplayConfig, entityWrapper, firstUpdate, isTickingEnabled());
            onPostAnimate(this.walkedDistance, firstUpdate);
            if (this.listener != null) {
                this.listener.onAnimationEvent(AnimationListener.Event.POST_ANIMATION, EntityVariable.of(entityWrapper));
            }
            this.wasMoving = forceUpdate;
        }
        // Runs on every frame that passes the early return and reports whether an update ran;
        // wasPlaying feeds the next frame's onAnimationStateChanged.
        onRenderUpdate(modelDisplayConfig, shouldUpdate);
        this.wasPlaying = shouldUpdate;
    }

    protected void onRenderUpdate(ModelDisplayConfig<? extends EntityAnimationHandler<TEntity>> modelDisplayConfig, boolean updated) {
    }

    protected void onAnimationStateChanged(boolean wasUpdated) {
    }

    public RenderLayerManager<TEntity> getRenderLayers() {
        return renderLayers;
    }

    protected void onModelLoaded(AttachmentSet attachmentSet) {
        this.eventTracker.clear();
    }

    protected boolean onRenderTick(ModelDisplayConfig<?> modelDisplayConfig) {
        return true;
    }

    /**
     * Brings the handler up to date right before its model is drawn.
     */
    public void prepareRender() {
    }

    public void requestLodOverride() {
        this.lodOverride = true;
    }

    public RenderDataSource getRenderData() {
        return this.renderLayers.getRenderData();
    }

    protected void requestRefresh() {
        this.refreshRequested = true;
    }

    public boolean isRefreshRequested() {
        return this.refreshRequested;
    }

    @Nullable
    public DebugOutput getDebugOutput() {
        return null;
    }

    public boolean isEntityValid() {
        // Valid only while the entity is in the client's current level and has not been removed.
        return Minecraft.getInstance().level == this.entity.level() && !this.entity.isRemoved();
    }

    public void setAnimation(String name, AnimationState animationState) {
        this.animationsByName.put(name, animationState);
    }

    public AnimationState getAnimationState(String name) {
        // Names never set fall back to IDLE instead of null.
        return this.animationsByName.getOrDefault(name, AnimationState.IDLE);
    }

    @Nullable
    public final AttachmentSet getModelData() {
        return this.modelData;
    }

    /**
     * Rebuilds the attachments from the current root and reuses cubesByBone, but keeps the timing
     * state that initModel resets; it does nothing when no model is installed.
     */
    public void reloadModel() {
        if (this.modelData != null) {
            this.modelData = new AttachmentSet(this.modelData.getRoot());
            this.renderLayers.initLayers(this.modelData.getModelPart(), this.cubesByBone);
            onModelLoaded(this.modelData);
        }
    }

    protected void releaseModel() {
        this.modelData = null;
        this.cubesByBone = null;
        this.renderLayers.clear();
        this.eventTracker.clear();
    }

    public void setListener(@Nullable AnimationListener listener) {
        this.listener = listener;
    }

    public void renderPart(AnimationInfo animationChannel, boolean primaryFlag, boolean secondaryFlag, @Nullable Consumer<String> consumer) {
        this.renderLayers.renderPart(animationChannel, primaryFlag, secondaryFlag, consumer);
    }

    /**
     * Sets needsReset and lastDistance to -1, so the next progress advance gets a first update
     * once the timer allows it.
     */
    protected void initModel(@NotNull ModelPart modelPart, Int2ReferenceMap<List<AnimationChannel>> cubes) {
        this.modelData = new AttachmentSet(modelPart);
        this.cubesByBone = cubes;
        this.renderLayers.initLayers(this.modelData.getModelPart(), this.cubesByBone);
        onModelLoaded(this.modelData);
        this.animationActive = false;
        this.needsReset = true;
        this.wasMoving = false;
        this.wasPlaying = false;
        this.lastDistance = -1.0f;
        this.walkedDistance = 0.0f;
        this.frameTimer.reset();
        this.motionTracker.reset();
        this.walkState.reset();
        this.animationsByName.clear();
    }
}
