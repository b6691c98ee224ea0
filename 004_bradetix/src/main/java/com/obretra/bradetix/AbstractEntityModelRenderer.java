/*
 * Drives per-frame animation for one entity. buildRenderState reads the entity's pose each frame
 * into an EasingFunction and a FabricAnimationState, wraps them in a FabricEntityWrapper, and
 * passes both to applyAnimationFrame. That method turns the state's endTime into a running,
 * never-decreasing totalSwingDistance. It feeds that value to the FrameTimer, the EntityAnimator
 * and the TimedEffectMap, and lets the AnimationControllerManager apply animations. Nothing is
 * built until loadModel stores a HeldItemModel and a layer map, and reset drops them again.
 * Subclasses supply the model location, scales and part definitions, and may override the look-at,
 * body-turn, swing and model-built hooks.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 抽象实体模型渲染器
 * 管理实体的模型、动画、挥动状态等
 */
public abstract class AbstractEntityModelRenderer<TEntity extends class_1297> {
    /**
     * Holds lastTime and lastDelta, which applyAnimationFrame uses to measure how far time has
     * moved, plus the listeners added through addLayer.
     */
    private final SwingState swingState = new SwingState();
    private final AnimationControllerManager<TEntity> animationController;
    private final FrameTimer frameTimer;
    private final AnimationSource<TEntity> animationSource;
    /** The values first_order and second_order ease per id; they advance with the animation time. */
    private final TimedEffectMap animationStore = new TimedEffectMap();

    protected final EntityAnimator entityAnimator;
    protected final TEntity entity;
    /**
     * Highest endTime seen so far. It starts at -1 so that any first time above -1 becomes the
     * maximum, and a later time that is not higher is replaced by it.
     */
    protected float maxSwingAmount = -1.0f;
    protected boolean wasSwinging;
    /**
     * Set once a swing has started for the current maximum time. It is cleared only when the time
     * rises, so rendering the same time again cannot start a second swing.
     */
    protected boolean swingLocked;
    protected boolean swingDirty;
    /**
     * Only ever grows, by positive steps in applyAnimationFrame, so animations see a time that
     * never runs backwards.
     */
    private float totalSwingDistance;
    private boolean hasInitialized = false;
    private HeldItemModel modelInfo;
    private Int2ReferenceMap<List<AnimationInfo>> layerMap;
    protected Map<String, AnimationState> animationControllers = Maps.newHashMap();

    protected AbstractEntityModelRenderer(TEntity entity) {
        this.entity = entity;
        // The manager receives this object before any subclass constructor has run, so it must not
        // call subclass-dependent methods while it is being constructed.
        this.animationController = new AnimationControllerManager<>(this);
        this.frameTimer = new FrameTimer(class_310.method_1551().method_22683().method_22092());
        // createState is overridable and is called from this constructor, so an override cannot
        // rely on subclass fields, which are still unset here.
        this.animationSource = createState(entity);
        this.entityAnimator = new EntityAnimator();
    }

    protected AnimationSource<TEntity> createState(TEntity entity) {
        return new AnimationSource<>(entity);
    }

    public AnimationSource<TEntity> getEntityRenderer() {
        return animationSource;
    }

    public float getSwingAmount() {
        return totalSwingDistance;
    }

    public void addLayer(FabricModelProvider<?> listener) {
        swingState.addListener(listener);
    }

    public SwingState getAnimationHolder() {
        return swingState;
    }

    public abstract class_2960 getModelLocation();

    public abstract boolean isModelLoaded();

    public abstract float getWidthScale();

    public abstract float getHeightScale();

    @Nullable
    public abstract ModelDefinition2 getPartDefinition(String partName);

    @Nullable
    public AnimationInfo getChildAt(int layerIndex) {
        return null;
    }

    @Nullable
    public List<AnimationInfo> getChildByName(String boneName) {
        return null;
    }

    @Nullable
    public final List<AnimationInfo> getAnimationLayers(int index) {
        // Requires loadModel to have run, because layerMap is null before it and again after
        // reset.
        return layerMap.get(index);
    }

    public EntityAnimator getAnimationHandler() {
        return entityAnimator;
    }

    @Nullable
    public AnimationClip getAnimation(String name) {
        return null;
    }

    public int getLayerCount() {
        return 0;
    }

    /**
     * The model's sound of that name; a model's sounds come from the native model loader, so none here.
     */
    @Nullable
    public ByteDataSource getSoundData(String name) {
        return null;
    }

    /**
     * 肢体摆动速度阈值
     */
    protected float getLookAtRange() {
        // buildRenderState compares the swing amount against this value and against its negation
        // to set a flag on the animation state.
        return 0.15f;
    }

    protected void onSwingUpdate(float swingAmount, boolean fullReset) {
    }

    public final TEntity getEntity() {
        return entity;
    }

    public boolean hasCustomHead() {
        return false;
    }

    @Nullable
    public ModelAttributes getAttributes(int index) {
        return animationController.getIndexedSource(index);
    }

    protected boolean shouldLookAtTarget() {
        return true;
    }

    /**
     * 构建动画渲染状态
     * 计算实体的姿态、动画时间等状态数据
     */
    @Nullable
    public FabricAnimationState<?> buildRenderState(float tickDelta) {
        // Returns null until loadModel has supplied a model, and again after reset.
        if (modelInfo == null) {
            return null;
        }
        class_1297 entity = this.entity;
        class_1309 livingEntity = null;
        if (entity instanceof class_1309 entityLivingBase) {
            livingEntity = entityLivingBase;
        }
        // Subclasses of GameTimeEntityModelRenderer take their age from the world time, and all
        // other renderers use the entity's own tick counter.
        int age = this instanceof GameTimeEntityModelRenderer ? (int) entity.method_37908().method_8510() : entity.field_6012;
        float deltaTicks = class_310.method_1551().method_60646().method_60637(true);
        float swingAmount = 0.0f;
        float swingProgress = 0.0f;
        boolean isRidingEntity = entity.method_5765();
        // The swing values stay at 0 while riding, when method_5805 is false, or when the entity
        // is not a class_1309.
        if (!isRidingEntity && entity.method_5805() && livingEntity != null) {
            swingAmount = livingEntity.field_42108.method_48570(tickDelta);
            swingProgress = livingEntity.field_42108.method_48572(tickDelta);
            if (livingEntity.method_6109()) {
                // When method_6109 is true (the same value stored as limbAngles.baby), the
                // progress is tripled.
                swingProgress *= 3.0f;
            }
        }

        var limbAngles = new EasingFunction();
        limbAngles.riding = isRidingEntity;
        float bodyYaw = 0.0f;
        float headYaw = 0.0f;
        float netHeadYaw = 0.0f;
        if (livingEntity != null) {
            limbAngles.baby = livingEntity.method_6109();
            bodyYaw = class_3532.method_17821(tickDelta, livingEntity.field_6220, livingEntity.field_6283);
            headYaw = class_3532.method_17821(tickDelta, livingEntity.field_6259, livingEntity.field_6241);
            netHeadYaw = headYaw - bodyYaw;
        }
        if (isRidingEntity && (entity.method_5854() instanceof class_1309 vehicle)) {
            float bodyHeadDiff = class_3532.method_15363(class_3532.method_15393(headYaw - class_3532.method_17821(tickDelta, vehicle.field_6220, vehicle.field_6283)), -85.0f, 85.0f);
            bodyYaw = headYaw - bodyHeadDiff;
            // The squared difference exceeds 2500 only when its magnitude is above 50. For a
            // difference of 60, the square is 3600, so bodyYaw becomes headYaw - 60 + 12, which is
            // headYaw - 48.
            if (bodyHeadDiff * bodyHeadDiff > 2500.0f) {
                bodyYaw += bodyHeadDiff * 0.2f;
            }
            // The net head yaw is recomputed here because bodyYaw has just been replaced by the
            // value relative to the vehicle.
            netHeadYaw = headYaw - bodyYaw;
        }
        float pitch = class_3532.method_16439(tickDelta, entity.field_6004, entity.method_36455());
        limbAngles.pitch = pitch;
        limbAngles.negatedPitch = -pitch;
        limbAngles.yawDelta = netHeadYaw;
        limbAngles.headYaw = -class_3532.method_15363(class_3532.method_15393(netHeadYaw), -85.0f, 85.0f);
        limbAngles.bodyYaw = bodyYaw;
        limbAngles.ageInTicks = (float) age + tickDelta;

        FabricAnimationState<AbstractEntityModelRenderer<TEntity>> animationState = new FabricAnimationState<>(this, swingProgress, swingAmount, age, tickDelta, deltaTicks, swingAmount <= -getLookAtRange() || swingAmount <= getLookAtRange(), limbAngles);
        FabricEntityWrapper<?> mowlEntityRenderer = new FabricEntityWrapper<>(entity, this, animationState, limbAngles);
        mowlEntityRenderer.setListener(getSkinOverride());
        // The return value is ignored, so the state is returned whether or not any animation was
        // applied.
        applyAnimationFrame(mowlEntityRenderer, animationState);
        return animationState;
    }

    /**
     * 应用动画帧，包括挥动状态更新、FrameTimer 计算、动画应用
     * 负责：
     * 1. 更新 totalSwingDistance（累积的挥动距离）
     * 2. 管理 FrameTimer 的帧循环
     * 3. 触发动画控制器应用动画
     * 4. 启动动画（根据挥动状态）
     */
    protected boolean applyAnimationFrame(FabricEntityWrapper<?> mowlEntityRenderer,
                                           @NotNull FabricAnimationState<AbstractEntityModelRenderer<TEntity>> animationState) {
        float tickTime = animationState.endTime;
        // The local flag is the negation of isBodyTurnable(). With the default of true it is
        // false, so the block below runs only on a timer tick or when wasSwinging is set.
        boolean isBodyTurnable = !isBodyTurnable();
        if (tickTime > maxSwingAmount) {
            swingLocked = false;
            swingDirty = false;
            maxSwingAmount = tickTime;
        } else {
            // When time does not advance, the old maximum is kept and swingLocked and swingDirty
            // are left as they are.
            tickTime = maxSwingAmount;
        }

        if (swingState.lastTime == -1.0f) {
            // The first call only records the reference time, so totalSwingDistance stays at 0.
            swingState.lastTime = tickTime;
        } else {
            float deltaSwing = tickTime - swingState.lastTime;
            // Only the growth beyond the last recorded delta is added. If lastDelta is 2 and
            // tickTime is 5 past lastTime, total grows by 3 and lastDelta becomes 5. A smaller
            // delta adds nothing.
            float visibleDelta = deltaSwing - swingState.lastDelta;
            if (visibleDelta > 0.0f) {
                swingState.lastDelta = deltaSwing;
                totalSwingDistance += visibleDelta;
            }
        }

        // The state's endTime is overwritten with the accumulated value, so later consumers see
        // the monotonic time rather than the raw one.
        animationState.endTime = totalSwingDistance;

        if (!animationController.isEmpty()) {
            // The timer receives the total divided by 20; for example, 40 gives 2.0. A reported
            // tick stays latched in swingDirty until the time next rises.
            swingDirty |= frameTimer.update(totalSwingDistance / 20.0f);
            boolean isSwingTick = swingDirty && !swingLocked;
            if (wasSwinging || isBodyTurnable || isSwingTick) {
                // A swing starts only when isBodyTurnable() is true and a latched tick is not yet
                // locked.
                boolean shouldStartSwing = !isBodyTurnable && isSwingTick;
                if (shouldStartSwing) {
                    swingLocked = true;
                    animationSource.startSwing(animationState.getLayer(), totalSwingDistance, animationState.getBlendOut());
                }
                // The animator, the effect store and the subclass hook are all advanced to the
                // same total before the controller applies the animation.
                getAnimationHandler().onSwingUpdate(totalSwingDistance);
                animationStore.update(totalSwingDistance);
                onSwingUpdate(totalSwingDistance, shouldStartSwing);
                getAnimationController().applyAnimation(animationState, mowlEntityRenderer, shouldStartSwing, shouldLookAtTarget());
                // With the default isBodyTurnable() this is false, so the next frame again needs a
                // timer tick to enter the block.
                wasSwinging = isBodyTurnable;
                return true;
            }
        }
        return false;
    }

    public AnimationControllerManager<TEntity> getAnimationController() {
        return animationController;
    }

    protected void loadModel(@NotNull ModelDefinition definition, Int2ReferenceMap<List<AnimationInfo>> layerMap) {
        this.modelInfo = new HeldItemModel(definition);
        this.layerMap = layerMap;
        // modelInfo must be assigned first because the controller loads the tree taken from it.
        this.animationController.load(this.modelInfo.getModelTree(), this.layerMap);
        this.onModelBuilt(this.modelInfo);
        this.swingLocked = false;
        // Marking the state dirty with the lock cleared lets the first frame with animations start
        // a swing after a model load.
        this.swingDirty = true;
        frameTimer.reset();
        this.wasSwinging = false;
    }

    /**
     * Only the model, the layers, the controller and the animator are cleared here. The swing
     * flags, the timer and totalSwingDistance keep their values.
     */
    protected void reset() {
        this.modelInfo = null;
        this.layerMap = null;
        this.animationController.clear();
        entityAnimator.reset();
    }

    /**
     * 刷新模型
     * 重新创建模型实例
     */
    public void refreshModel() {
        if (this.modelInfo != null) {
            // Rebuilds the model from the same definition and keeps the existing layerMap. Unlike
            // loadModel, it does not reset the swing flags or the timer.
            this.modelInfo = new HeldItemModel(this.modelInfo.getDefinition());
            this.animationController.load(this.modelInfo.getModelTree(), this.layerMap);
            this.onModelBuilt(this.modelInfo);
        }
    }

    @Nullable
    public final HeldItemModel getModelData() {
        return modelInfo;
    }

    protected void onModelBuilt(HeldItemModel model) {
        entityAnimator.reset();
    }

    protected boolean isBodyTurnable() {
        return true;
    }

    public void applyAnimation(AnimationInfo evaluator, boolean partial, boolean entityMoving, @Nullable Consumer<String> callback) {
        animationController.play(evaluator, partial, entityMoving, callback);
    }

    public IndexedObjectSource getIndexedSource() {
        return animationController.getIndexedSource();
    }

    protected void markInitialized() {
        hasInitialized = true;
    }

    public boolean isInitialized() {
        return hasInitialized;
    }

    @Nullable
    public AnimationConfig getSkinOverride() {
        return null;
    }

    public boolean isPlayerViewingEntity() {
        // True only while the entity's world is the client's field_1687 and method_31481 is false.
        return class_310.method_1551().field_1687 == this.entity.method_37908() && !this.entity.method_31481();
    }

    public void registerAnimation(String name, AnimationState animationState) {
        // Registering an existing name replaces the earlier state.
        animationControllers.put(name, animationState);
    }

    public TimedEffectMap getAnimationState() {
        return animationStore;
    }

    public AnimationState getAnimationState(String animation) {
        // Names that were never registered report AnimationState.IDLE.
        return animationControllers.getOrDefault(animation, AnimationState.IDLE);
    }
}
