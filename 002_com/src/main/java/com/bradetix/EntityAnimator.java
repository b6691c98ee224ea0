/*
 * Abstract base that animates one entity for rendering and gives the renderer a per-frame context.
 * initializeAnimations installs a material and a map of named expression lists. After that,
 * createRenderTask returns a lazy value whose first read runs createRenderData. That method
 * gathers pose inputs from the entity render state, advances the animation clock and plays layers
 * through updateAnimationFrame, then fills a render cache with vertex and index data. Layer
 * playback is throttled by a frame timer whose rate comes from computeLodLevel, and the many empty
 * or constant-returning methods are hooks for subclasses.
 */
package com.bradetix;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.system.MemoryUtil;

public abstract class EntityAnimator<TEntity extends Entity> {
    /**
     * Keyframe track whose lastTime and elapsedTime fields drive the animTime accumulation in
     * updateAnimationFrame.
     */
    private final AnimationTrack animationData = new AnimationTrack();
    private final AnimationLayerManager<TEntity> layerManager;
    private final FrameTimer frameTimer;
    private final AnimationState<TEntity> renderState;
    private final SoundPlaybackManager modelSounds = new SoundPlaybackManager();
    /**
     * Expression variables kept in an int-keyed map, where get yields null for an index never set.
     * resetState does not clear them, nor either sound manager.
     */
    private final IndexedValueAccessor variables = new IndexedValueAccessor() {
        private final it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap<Object> values = new it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap<>();

        @Override
        public Object get(int index) {
            return values.get(index);
        }

        @Override
        public void set(int index, Object value) {
            values.put(index, value);
        }
    };
    private final SoundPlaybackManager userSounds = new SoundPlaybackManager();
    protected final AnimationChannelMap poseSource;
    protected final TEntity entity;
    /**
     * Null until initializeAnimations runs; while it is null, createRenderData returns null and
     * refreshAnimations does nothing.
     */
    private AvatarData activeRenderData;
    /**
     * Named expression lists, also handed to the layer manager; getAnimationLayers reads this
     * field directly, so it needs initializeAnimations to have run first.
     */
    private Object2ReferenceMap<String, List<MolangEvaluator>> animationLayers;
    /**
     * Time of the newest frame seen; -1 makes the first updateAnimationFrame call count as a new
     * frame for any non-negative time.
     */
    protected float lastPartialTick = -1;
    protected boolean wasRiding, animationStarted, shouldUpdate;
    protected boolean fullDetail = true;//是否完整渲染
    protected boolean resetPending = false;
    protected boolean visibleLastFrame;
    /**
     * Accumulated animation time; it only grows, by the positive increments computed in
     * updateAnimationFrame, until resetState zeroes it.
     */
    protected float animTime;
    /**
     * Set by markForceVisible and left alone by resetState; while it is false, shouldAnimate is
     * false and no render task is built.
     */
    protected boolean alwaysRender = false;
    protected Map<String, AnimationStatus> animationStates = Maps.newHashMap();

    protected EntityAnimator(TEntity entity) {
        this.entity = entity;
        this.layerManager = new AnimationLayerManager<>(this);
        this.frameTimer = new FrameTimer();
        this.renderState = createRenderState(this.entity);
        this.poseSource = new AnimationChannelMap();
        // Field initializers have already set fullDetail to true, so this first rate is the
        // default or a distance-based 30 or 60, never 10.
        this.frameTimer.setFps(this.computeLodLevel());//初次初始化
    }

    /**
     * Only per-model state is cleared here; the force-visible flag, expression variables and sound
     * managers survive. It runs at the start of initializeAnimations, so each reinitialization
     * starts from a zero clock.
     */
    protected void resetState() {
        activeRenderData = null;
        animationLayers = null;
        layerManager.reset();
        poseSource.clear();
        frameTimer.reset();
        animationData.reset();
        renderState.clearHandItems();
        lastPartialTick = -1;
        wasRiding = false;
        animationStarted = false;
        shouldUpdate = false;
        fullDetail = true;//是否完整渲染
        resetPending = false;
        visibleLastFrame = false;
        animTime = 0.0f;
        animationStates.clear();
    }

    /**
     * Runs from the base constructor, before a subclass's own fields are assigned, so an override
     * can rely only on the entity passed in.
     */
    protected AnimationState<TEntity> createRenderState(TEntity entity) {
        return new AnimationState<>(entity);
    }

    public AnimationState<TEntity> getRenderState() {
        return renderState;
    }

    public float getAnimTime() {
        return animTime;
    }

    public <T extends com.bradetix.EntityAnimator<TEntity>> void addAnimationLayer(AnimationLayer data) {
        animationData.addKeyframe(data);
    }

    public AnimationTrack getAnimationData() {
        return animationData;
    }

    public abstract Identifier getTextureLocation();

    public abstract boolean shouldRender();

    public abstract float getScale();

    public abstract float getOpacity();

    @Nullable
    public abstract BoneData findAnimation(String name);

    @Nullable
    public MolangEvaluator getLayerBinding(String name) {
        return null;
    }

    public Optional<AudioStreamOpener> findOptionalAnimation(String name) {
        return Optional.empty();
    }

    /** The entity's own expression variables (v.*), by name id. */
    public IndexedValueAccessor getVariables() {
        return variables;
    }

    /** The sounds this entity's expressions play: the model's own, or those the user asked for. */
    public SoundPlaybackManager getSoundManager(boolean userRequested) {
        return userRequested ? userSounds : modelSounds;
    }

    @Nullable
    public final List<MolangEvaluator> getAnimationLayers(String name) {
        // Returns null for an unknown name; the map must have been set by initializeAnimations
        // first.
        return animationLayers.get(name);
    }

    public AnimationChannelMap getPoseSource(EntityRenderContext<?> vtx) {
        return poseSource;
    }

    @Nullable
    public IndexedEntryGroup getBoneTarget(String name) {
        return null;
    }

    public int getLayerCount() {
        return 0;
    }

    protected float getRotationThreshold() {
        return 0.15f;
    }

    protected void applyAnimation(float amount, boolean update) {
    }

    protected void updateIdleState(float amount, boolean update) {

    }

    public final TEntity getEntity() {
        return entity;
    }

    /** Whether this animator draws outside the world (a preview), where its sounds are not placed. */
    public boolean isHidden() {
        return false;
    }

    public boolean isRenderSkipped() {
        return false;
    }

    @Nullable
    public PartTransform getLayer(int index) {
        return layerManager.getLayer(index);
    }

    protected boolean isAnimationEnabled() {
        return true;
    }

    /**
     * The result feeds frameTimer.setFps. Distance only counts when the local player exists, is
     * not this entity and is not exactly at the origin; otherwise the ModelUtils default is used.
     * With fullDetail false the rate is 10 at any distance. Otherwise it is 30 beyond 64 blocks,
     * 60 beyond 40, and the default within 40; e.g. 50 blocks gives 60, and exactly 64 also gives
     * 60.
     */
    public int computeLodLevel() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null && player != entity) {
            Vec3 c = player.position();
            if (c.x != 0 || c.y != 0 || c.z != 0) {
                if (!fullDetail) {//非完整渲染时降为10fps
                    return 10;
                }
                float dist = player.distanceTo(entity);
                if (dist > 64.0f) {
                    return 30;
                } else if (dist > 40.0f) {
                    return 60;
                }
            }
        }
        return ModelUtils.getDefaultLodLevel();
    }

    public LazyValue createRenderTask(EntityRenderState state, RenderContext overrides) {
        // The task is empty unless markForceVisible was called and isReady holds.
        if (!shouldAnimate()) {
            return LazyValue.EMPTY;
        }
        // Nothing is built until getValue is first called. The value is then null when there is no
        // active render data, when the overrides are hidden, or when building threw.
        return new LazyValue<EntityRenderContext<?>>(() -> createRenderData(state, overrides)) {
            private EntityRenderContext<?> result;

            @Override
            public void initialize() {
                // The render data is built on the first getValue only. An exception is printed and
                // leaves the result null, and the cleared callable means a failure is not retried.
                if (callable != null) {
                    try {
                        this.result = callable.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callable = null;
                }
            }

            @Override
            @Nullable
            public EntityRenderContext<?> getValue() {
                initialize();
                return result;
            }
        };
    }

    @Nullable
    protected EntityRenderContext<?> createRenderData(EntityRenderState state, RenderContext overrides) {
        if (activeRenderData == null) {
            return null;
        }
        Entity entity = this.entity;
        // Non-living states leave speed and position at zero and take pitch from the entity
        // itself.
        LivingEntityRenderState livingState = state instanceof LivingEntityRenderState ? ((LivingEntityRenderState) state) : null;
        // OverrideModel instances use the shared model tick count rather than the entity's own.
        int ticks = this instanceof OverrideModel ? ModelUtils.getModelTicks() : entity.tickCount;
        // A state partial tick of exactly 1 is replaced by the game-time partial tick from the
        // delta tracker; other values are used as given. offsetY and the pitch lerp below still
        // use state.partialTick.
        float partialTick = state.partialTick != 1 ? state.partialTick : Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(true);
        // Riding counts only when the vehicle says its rider sits. Riding, dead or non-living
        // entities keep speed and position at 0.
        boolean riding = entity.isPassenger() && entity.getVehicle() != null && entity.getVehicle().shouldRiderSit();
        float speed = 0;
        float position = 0;
        if (!riding && entity.isAlive() && livingState != null) {
            speed = livingState.walkAnimationSpeed;
            position = livingState.walkAnimationPos;
            // Baby walk position is tripled, e.g. 2.0 becomes 6.0.
            if (livingState.isBaby) {
                position *= 3;
            }
        }
        var vtx = new PartTransformState();
        vtx.visible = riding;
        float bodyYaw = 0;
        float yaw = 0;
        float pitch = 0;
        if (livingState != null) {
            vtx.locked = livingState.isBaby;
            bodyYaw = livingState.bodyRot;
            yaw = -livingState.yRot;
            pitch = livingState.xRot;
        } else {
            float xRotO = entity.xRotO;
            float xRot = entity.getXRot();
            pitch = Mth.lerp(state.partialTick, xRotO, xRot);
        }
        // yaw holds the negated yRot, so yRot 30 puts -30 in both scaleX and scaleY. scaleZ gets
        // the negated pitch. offsetY gets the tick count plus the state partial tick, e.g. 120 +
        // 0.25 = 120.25.
        vtx.scaleX = vtx.scaleY = yaw;
        vtx.offsetX = pitch;
        vtx.scaleZ = -vtx.offsetX;
        vtx.offsetY = ticks + state.partialTick;
        vtx.offsetZ = bodyYaw;
        // The flag is true whenever speed is at most the rotation threshold (0.15 by default),
        // since the first test implies the second: 0.1 or -0.5 give true, 0.2 gives false.
        var ctx = new EntityRenderContext<>(this, position, speed, ticks, partialTick, speed <= -getRotationThreshold() || speed <= getRotationThreshold(), overrides, vtx, state);
        var loader = new ModelLoader2<>(entity, this, ctx, vtx);
        loader.setMessageSink(getRenderOverride());
        // Animation advances before the hidden check, so a hidden entity keeps its clock and
        // layers moving but yields no render data.
        updateAnimationFrame(loader, ctx);
        if (overrides.isHidden()) {
            return null;
        }
        var cache = createRenderCache();
        fillRenderCache(state, overrides, cache);
        ctx.setRenderer(cache);
        return ctx;
    }

    protected RenderInstanceData createRenderCache() {
        return new RenderInstanceData();
    }

    protected void fillRenderCache(EntityRenderState state, RenderContext overrides, RenderInstanceData vtx) {
        var data = getActiveRenderData();
        vtx.material = data.getMaterial();
        vtx.texture = getTextureLocation();
        vtx.light = getLayerCount();
        vtx.lightUv = state.outlineColor;
        vtx.overlayUv = state.lightCoords;
        vtx.uScale = getOpacity();
        vtx.vScale = getScale();
        // Four bytes per float, e.g. 300 vertex floats need 1200 bytes. The floats go in through a
        // native-order float view, so the byte buffer's own position stays at 0.
        vtx.vertexBuffer = ByteBuffer.allocateDirect(data.getVertices().length * 4);
        vtx.vertexBuffer.order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer().put(data.getVertices());
        // Index data is passed only when the overrides are visible.
        vtx.vertices = overrides.isVisible() ? data.getIndexBuffer() : null;
        vtx.part = overrides;
    }

    protected void updateAnimationFrame(ModelLoader2<?> layered, @NotNull EntityRenderContext<EntityAnimator<TEntity>> vtx) {
        float partialTick = vtx.getTime();
        boolean visible = !vtx.getPose().isVisible();
        // A time above the last one starts a new frame: the per-frame flags clear, the timer rate
        // is recomputed, and fullDetail takes the pending-reset flag. computeLodLevel runs before
        // that assignment, so it sees the previous frame's fullDetail. A time not above it, such
        // as a second pass in the same frame, reuses the stored time.
        if (partialTick > lastPartialTick) {
            animationStarted = false;
            shouldUpdate = false;
            lastPartialTick = partialTick;
            frameTimer.setFps(this.computeLodLevel());
            fullDetail = this.resetPending;
            resetPending = false;
        } else {
            partialTick = lastPartialTick;
        }
        // The first call only records a start time. Later calls compare the time since that start
        // with the elapsed time already counted, and add only a positive difference. For example,
        // with start 100, now 105 and 3 counted, the increment is 2, animTime grows by 2 and the
        // count becomes 5. Earlier times add nothing, so animTime never falls.
        if (animationData.lastTime == -1.0f) {
            animationData.lastTime = partialTick;
        } else {
            float delta = partialTick - animationData.lastTime;
            float increment = delta - animationData.elapsedTime;
            if (increment > 0.0f) {
                animationData.elapsedTime = delta;
                animTime += increment;
            }
        }
        vtx.setTime(animTime);
        if (!layerManager.isEmpty()) {
            // The timer gets animTime divided by 20; the |= keeps a due update pending until the
            // next new frame clears it.
            shouldUpdate |= frameTimer.update(animTime / 20.0f);
            // It plays when an update is due and has not yet started this frame, or when wasRiding
            // or visible is set. init happens at most once per frame: an update must be due and
            // not yet started, and either visible is false or the clock is still zero.
            boolean play = shouldUpdate && !animationStarted || wasRiding || visible;
            boolean init = (!visible || animTime == 0.0f && !animationStarted) && shouldUpdate && !animationStarted;
            // Receives whether the previous call played.
            onRenderStateChange(visibleLastFrame);
            if (play) {
                // Order matters: the render state is applied first, then the pose source advances,
                // then the subclass animation, layer playback and idle hook run.
                if (init) {
                    animationStarted = true;
                    renderState.apply(vtx.getLight(), animTime, vtx.getTickOffset());
                }
                getPoseSource(layered.getRenderContext()).advance(animTime);
                applyAnimation(animTime, init);
                getLayerManager().play(vtx, layered, init, isAnimationEnabled());
                updateIdleState(animTime, init);
                // wasRiding carries this call's visible flag, so the next call plays even without
                // a due update.
                wasRiding = visible;
            }
            onFrameUpdate(vtx, play);
            // Remembered for the next onRenderStateChange call.
            visibleLastFrame = play;
        }
    }

    protected void onFrameUpdate(EntityRenderContext<? extends EntityAnimator<TEntity>> vtx, boolean visible) {

    }

    protected void onRenderStateChange(boolean visible) {

    }

    public AnimationLayerManager<TEntity> getLayerManager() {
        return layerManager;
    }

    protected abstract void initAnimations();

    /**
     * Starts from a full reset, then installs the new data and map before initAnimations runs, so
     * that hook can read them. The layer manager is initialized after the hook, and
     * setActiveRenderData is called last.
     */
    protected void initializeAnimations(@NotNull RenderMaterial material, Object2ReferenceMap<String, List<MolangEvaluator>> animMap) {
        resetState();
        activeRenderData = new AvatarData(material);
        animationLayers = animMap;
        initAnimations();
        layerManager.initialize(activeRenderData, animMap);
        setActiveRenderData(activeRenderData);
    }

    public void refreshAnimations() {
        if (activeRenderData != null) {
            // The map and material are read before resetState nulls both fields; read afterwards,
            // they would be lost.
            var map = animationLayers;
            var data = activeRenderData.getMaterial();
            resetState();
            initializeAnimations(data, map);
        }
    }

    @Nullable
    public final AvatarData getActiveRenderData() {
        return activeRenderData;
    }

    protected void setActiveRenderData(AvatarData data) {

    }

    public boolean canRender(RenderContext vtx) {
        return true;
    }

    public void requestReset() {
        // Consumed on the next new frame, where it becomes fullDetail and is cleared.
        resetPending = true;
    }

    public void playAnimation(MolangEvaluator clip, boolean hold, boolean restart, @Nullable Consumer<String> onFinish) {
        layerManager.play(clip, hold, restart, onFinish);
    }

    public AnimationTimeline getAnimationTimeline() {
        return layerManager.getTimeline();
    }

    protected void markForceVisible() {
        alwaysRender = true;
    }

    public boolean isForceVisible() {
        return alwaysRender;
    }

    @Nullable
    public MessageSink getRenderOverride() {
        return null;
    }

    public boolean isInSameLevel() {
        // True only while the client's current level is the entity's level and the entity has not
        // been removed.
        return Minecraft.getInstance().level == entity.level() && !entity.isRemoved();
    }

    public boolean isReady() {
        return true;
    }

    public boolean shouldAnimate() {
        return isForceVisible() && this.isReady();
    }

    public void putState(String animation, AnimationStatus state) {
        animationStates.put(animation, state);
    }

    public AnimationStatus getState(String name) {
        // Unknown names report IDLE; putState overwrites any earlier status for the same name.
        return animationStates.getOrDefault(name, AnimationStatus.IDLE);
    }

    public interface RenderTaskSink extends Consumer<Consumer<AnimationLayer<?>>> {

    }
}
