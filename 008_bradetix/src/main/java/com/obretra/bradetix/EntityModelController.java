/*
 * Drives per-frame animation of a model bound to one entity. buildEntry reads the entity's limb
 * motion, yaw and pitch into RenderParams and a ModelPartEntry, then calls updateAnimation. That
 * method advances a shared accumulated animation time and, when a timer fires at a distance-based
 * interval, runs the pose tracker, the track map and the ModelAnimator, with hooks before and
 * after. initialize must run first: until it stores an ItemRenderData, buildEntry returns null and
 * no condition map is available. resetState clears all of this shared state so that initialize and
 * reloadSetup can rebuild it from mesh data and the condition map.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用于控制实体模型动画、状态和相关渲染逻辑的模型控制器抽象基类。
 *
 * @param <TEntity> 被此控制器管理的实体类型
 */
public abstract class EntityModelController<TEntity extends class_1297> {
    /**
     * 与此控制器关联的实体实例。
     */
    protected final TEntity entity;

    /**
     * 此控制器中唯一的渲染状态。
     */
    private final RenderState renderState = new RenderState();

    /**
     * 负责管理并执行播放逻辑的控制器。
     */
    private final ModelAnimator<TEntity> controller;

    /**
     * 当前模型数据；未加载模型时为 null。
     */
    private ItemRenderData setup;

    /**
     * 按刷新间隔决定本周期是否需要更新动画的计时器。
     */
    private final AnimationTimer headRotation;

    /**
     * 管理这个实体的姿态动画状态。
     */
    private final EntityMotionTracker<TEntity> pose;

    /**
     * 管理与实体相关的动画追踪。
     */
    protected final AnimationTrackMap tracker;

    /**
     * 最后一次已知的动画时间戳。
     */
    protected float lastAnimTime = -1f;

    /**
     * 上一次播放时记录的“不应用”标志。
     */
    protected boolean wasPlaying;

    /**
     * 本周期内是否已推进过姿态进度。
     */
    protected boolean wasPlayingBlend;

    /**
     * 本周期内计时器是否已触发。
     */
    protected boolean shouldPlay;

    /**
     * 为 false 时使用固定的刷新间隔，而不按距离计算。
     */
    protected boolean lookAtEnabled = true;

    /**
     * 由 markUpdated 设置，在下一周期转入 lookAtEnabled。
     */
    protected boolean forceStop = false;

    /**
     * 上一步动画是否正在运行。
     */
    protected boolean wasRunning = false;

    /**
     * 模型动画的累计时间，单位为 tick。
     */
    protected float animationTime;

    /**
     * 指示此模型的重载是否被显式请求。
     */
    protected boolean reloadRequested = false;

    /**
     * 按名称键控的动画状态。
     */
    protected Map<String, AnimationState> animationStates = Maps.newHashMap();

    /**
     * 按名称索引的条件列表。
     */
    private Object2ReferenceMap<String, List<Condition>> animationsByName;

    /**
     * 使用指定的实体初始化此模型控制器。
     *
     * @param entity 此控制器绑定到的实体
     */
    protected EntityModelController(TEntity entity) {
        this.entity = entity;
        this.controller = new ModelAnimator<>(this);
        this.headRotation = new AnimationTimer();
        // createTracker is overridable and is called from the constructor, so an override runs
        // before any subclass field initializers.
        this.pose = createTracker(entity);
        this.tracker = new AnimationTrackMap();
        // computeTickRate reads entity and lookAtEnabled, so it must run after entity is assigned;
        // the field initializer has already set lookAtEnabled to true.
        this.headRotation.setInterval(computeTickRate());
    }

    /**
     * 重置与动画、变换和状态数据相关的所有内部状态。
     * 清除已追踪的时间、动画状态和渲染状态，以供重用。
     */
    protected void resetState() {
        // With setup null, buildEntry returns null until initialize stores new model data.
        this.setup = null;
        this.animationsByName = null;
        this.controller.reset();
        this.tracker.reset();
        this.headRotation.reset();
        this.renderState.reset();
        this.pose.reset();
        // -1 makes the next updateAnimation treat any entry totalLength above -1 as a new cycle.
        this.lastAnimTime = -1f;
        this.wasPlaying = false;
        this.wasPlayingBlend = false;
        this.shouldPlay = false;
        // Restores distance-based intervals in computeTickRate until the next new cycle reassigns
        // lookAtEnabled from forceStop.
        this.lookAtEnabled = true;
        this.forceStop = false;
        this.wasRunning = false;
        // Zero matters to updateAnimation, where animationTime == 0 lets the pose advance even
        // when shouldApply returned false.
        this.animationTime = 0f;
        this.animationStates.clear();
    }

    /**
     * 为绑定到指定实体的生物创建一个新的姿态追踪器。
     * 子类可返回其他实现。
     *
     * @param entity 绑定到此控制器的生物
     */
    protected EntityMotionTracker<TEntity> createTracker(TEntity entity) {
        return new EntityMotionTracker<>(entity);
    }

    /**
     * 获取追踪生物姿态动画的控制器。
     */
    public EntityMotionTracker<TEntity> getPoseController() {
        return this.pose;
    }

    /**
     * 获取模型动画时间。
     */
    public float getAnimationTime() {
        return animationTime;
    }

    /**
     * 添加一个模型修改器到此渲染状态中。
     *
     * @param modifier 要添加的模型修改器
     */
    public <T extends EntityModelController<TEntity>> void addModifier(PartModifier modifier) {
        // The modifier goes into the same RenderState that resetState resets.
        this.renderState.addModifier(modifier);
    }

    /**
     * 获取渲染状态。
     */
    public RenderState getRenderState() {
        return renderState;
    }

    /**
     * 获取动画名称。
     */
    public abstract class_2960 getAnimationName();

    /**
     * 指示是否处于动画状态。
     */
    public abstract boolean isAnimated();

    /**
     * 获取混合因子。
     */
    public abstract float getBlendFactor();

    /**
     * 获取速度因子。
     */
    public abstract float getSpeed();

    /**
     * 通过名称查找一个模型定义。
     * 如果不存在匹配项，则返回null。
     *
     * @param name 模型定义的名称
     */
    @Nullable
    public abstract ModelDefinition findDefinition(String name);

    /**
     * 按名称查找一个条件。
     * 默认实现返回null；子类应在适用的情况下重写此方法。
     *
     * @param name 条件的名称
     */
    @Nullable
    public Condition findAnimation(String name) {
        return null;
    }

    /**
     * 查找一个可选的数据提供器。
     * 默认实现返回一个空的可选对象；在可用的情况下应被重写。
     *
     * @param name 可选状态的名称
     */
    public Optional<AudioStreamSupplier> findOptionalState(String name) {
        return Optional.empty();
    }

    /**
     * 按名称获取条件列表。
     *
     * @param name 用于查找的名称
     */
    @Nullable
    public final List<Condition> getAnimationList(String name) {
        // Only valid after initialize has stored the map; resetState sets it to null.
        return animationsByName.get(name);
    }

    /**
     * 获取动画追踪器。
     *
     * @return 动画追踪器实例
     */
    public AnimationTrackMap getTracker() {
        return tracker;
    }

    /**
     * 通过名称检索模型骨骼。
     * 默认实现返回 null；在适当情况下应由子类重写。
     *
     * @param name 骨骼名称
     */
    @Nullable
    public Bone findBone(String name) {
        return null;
    }

    /**
     * 默认实现返回0。
     */
    public int getMaxHeadAngle() {
        return 0;
    }

    /**
     * 获取静止判断的运动阈值。
     * 摆动速度不超过此值时被认为是静止。
     * 子类可以重写此方法进行调优。
     */
    protected float getStopThreshold() {
        // buildEntry compares limbSwingSpeed against this value to set the resting flag on each
        // entry.
        return 0.15f;
    }

    /**
     * 在动画器更新前调用的钩子。
     *
     * @param deltaTime 累计动画时间
     * @param paused    本次是否推进了姿态进度
     */
    protected void beforeAnimationUpdate(float deltaTime, boolean paused) {
        // 默认无实现。留给子类重写。
    }

    /**
     * 在动画器更新后调用的钩子。
     *
     * @param deltaTime 累计动画时间
     * @param paused    本次是否推进了姿态进度
     */
    protected void afterAnimationUpdate(float deltaTime, boolean paused) {
        // 默认无实现。留给子类重写。
    }

    /**
     * 此控制器管理的实体实例。
     *
     * @return 此控制器使用的实体
     */
    public final TEntity getEntity() {
        return entity;
    }

    /**
     * 默认实现返回 `false`。
     */
    public boolean isSwingable() {
        return false;
    }

    /**
     * 根据索引查找动画器状态。
     *
     * @param index 状态索引
     */
    @Nullable
    public AnimatorState getAnimatorState(int index) {
        return controller.getState(index);
    }

    /**
     * 传给动画器的附加标志，默认返回 true，可由子类重写。
     */
    protected boolean shouldTickBody() {
        // Passed as the last argument to ModelAnimator.animate on every run.
        return true;
    }

    /**
     * 根据与本地玩家的距离计算动画更新间隔。
     */
    public int computeTickRate() {
        class_746 player = class_310.method_1551().field_1724;
        // With no player, or when the bound entity is the player itself, control falls through to
        // the global interval.
        if (player != null && player != entity) {
            class_243 pos = player.method_19538();
            // 玩家坐标不在原点时才按状态与距离调整
            if (pos.field_1352 != 0.0 || pos.field_1351 != 0.0 || pos.field_1350 != 0.0) {
                // With distance scaling off, a fixed 10 is used regardless of distance.
                if (!lookAtEnabled) {
                    return 10;
                }

                // 根据实体与玩家的距离调整刷新率
                float distance = player.method_5739(entity);
                // Example: distance 70 gives 30, distance 50 gives 60, and distance 40 or less
                // falls through to the global interval.
                if (distance > 64f) {
                    return 30;
                }
                if (distance > 40f) {
                    return 60;
                }
            }
        }

        // 回退到默认全局刷新率
        return ClientTickHandler.getRefreshInterval();
    }

    /**
     * 使用默认标志创建渲染条目。
     */
    @Nullable
    public final ModelPartEntry<?> createEntry(float partialTick) {
        return buildEntry(partialTick, ModelRenderState2.isDefault());
    }

    /**
     * 根据当前实体状态创建一个用于渲染的条目并更新动画。
     * 模型未加载时返回 null。
     *
     * @param partialTick 部分刻更新进度
     * @param flag        传给条目的附加标志
     */
    @Nullable
    public ModelPartEntry<?> buildEntry(float partialTick, boolean flag) {
        // Without model data, nothing is built and the animation time does not advance.
        if (this.setup == null) {
            return null;
        }

        class_1297 targetEntity = this.entity;
        class_1309 livingEntity = targetEntity instanceof class_1309 ? (class_1309) targetEntity : null;

        // ModelContext instances use the global client tick counter instead of the entity's own
        // field_6012.
        int tickCount = this instanceof ModelContext ? ClientTickHandler.getTickCounter() : targetEntity.field_6012;
        // Only a partialTick of exactly 1.0 is replaced by the client's method_1488 value; every
        // other value passes through.
        float ticks = partialTick != 1.0f ? partialTick : class_310.method_1551().method_1488();
        boolean riding = targetEntity.method_5765();

        float limbSwingSpeed = 0.0f;
        float limbSwing = 0.0f;

        // Both limb values stay 0 when riding, when method_5805 is false, or when the entity is
        // not a class_1309.
        if (!riding && targetEntity.method_5805() && livingEntity != null) {
            // 摆动速度（用于移动动画）
            limbSwingSpeed = livingEntity.field_42108.method_48570(partialTick);

            // 步态周期（相位）
            limbSwing = livingEntity.field_42108.method_48572(partialTick);
            // 幼年实体的步态相位放大三倍
            if (livingEntity.method_6109()) {
                // Example: a phase of 0.5 becomes 1.5 when method_6109 is true.
                limbSwing *= 3.0f;
            }
        }

        RenderParams params = new RenderParams();
        params.riding = riding;

        // For entities that are not class_1309, all three yaw values stay 0.
        float bodyYaw = 0.0f;
        float headYaw = 0.0f;
        float yawDelta = 0.0f;

        if (livingEntity != null) {
            params.baby = livingEntity.method_6109();
            // 身体朝向的偏航
            bodyYaw = class_3532.method_17821(partialTick, livingEntity.field_6220, livingEntity.field_6283);
            // 头朝向偏航
            headYaw = class_3532.method_17821(partialTick, livingEntity.field_6259, livingEntity.field_6241);
            // 头与身体的偏移值
            yawDelta = headYaw - bodyYaw;
        }

        // On a class_1309 vehicle, the body yaw is rebuilt from the vehicle's body yaw, so the
        // head is held within 85 degrees of the vehicle.
        if (riding && targetEntity.method_5854() instanceof class_1309) {
            class_1309 livingVehicle = (class_1309) targetEntity.method_5854();
            // 载具身体朝向的偏航
            float vehicleLerpBodyYaw = class_3532.method_17821(partialTick, livingVehicle.field_6220, livingVehicle.field_6283);
            // 头部相对于载具身体的偏航
            float ridingYaw = class_3532.method_15393(headYaw - vehicleLerpBodyYaw);
            ridingYaw = class_3532.method_15363(ridingYaw, -85.0f, 85.0f);
            bodyYaw = headYaw - ridingYaw;
            // The test means |ridingYaw| > 50. Example: headYaw 100 and vehicle yaw 0 give
            // ridingYaw clamped to 85 and bodyYaw 15; since 85² exceeds 2500, bodyYaw becomes 15 +
            // 17 = 32 and yawDelta becomes 68.
            if (ridingYaw * ridingYaw > 2500.0f) {
                bodyYaw += ridingYaw * 0.2f;
            }

            // yawDelta is recomputed because bodyYaw changed above.
            yawDelta = headYaw - bodyYaw;
        }

        // 垂直旋转
        params.pitch = class_3532.method_16439(partialTick, targetEntity.field_6004, targetEntity.method_36455());
        params.negPitch = -params.pitch;

        // The raw delta is stored first; clampedYaw then limits it to [-85, 85] and negates it, so
        // a delta of 100 is stored there as -85.
        params.yawDelta = yawDelta;
        // 剪裁后的头身偏航差（取反）
        params.clampedYaw = -class_3532.method_15363(class_3532.method_15393(yawDelta), -85.0f, 85.0f);

        // 身体偏航角
        params.bodyYaw = bodyYaw;

        // 存活时间
        params.age = tickCount + partialTick;

        // 静息状态判断
        boolean resting = limbSwingSpeed <= -getStopThreshold() || limbSwingSpeed <= getStopThreshold();

        // resting is true whenever limbSwingSpeed is at or below getStopThreshold(). With the
        // default 0.15, a speed of 0.1 counts as resting and 0.2 does not.
        ModelPartEntry entry = new ModelPartEntry<>(
                this,
                limbSwing,
                limbSwingSpeed,
                tickCount,
                partialTick,
                ticks,
                resting,
                flag,
                params
        );
        // Create render node
        RenderNode<?> node = new RenderNode<>(targetEntity, this, entry, params);
        // The default createSetupHelper returns null, so the node gets no helper unless a subclass
        // supplies one.
        node.setHelper(createSetupHelper());
        // Building an entry also advances the animation, so each call to buildEntry can move
        // animationTime forward.
        updateAnimation(node, entry);

        return entry;
    }

    /**
     * 推进累计动画时间，并在计时器触发时驱动动画器。
     */
    protected void updateAnimation(RenderNode<?> node, @NotNull ModelPartEntry<EntityModelController<TEntity>> proxy) {
        float totalLength = proxy.totalLength;
        // With the default shouldApply returning true, flag is false.
        boolean flag = !shouldApply(proxy);
        // A new cycle starts only when the entry's totalLength exceeds the last seen value.
        // computeTickRate runs before forceStop is copied into lookAtEnabled, so the interval
        // reflects the previous state. After resetState, the first cycle still uses distance
        // scaling; if markUpdated was not called, later cycles use the fixed 10.
        if (totalLength > lastAnimTime) {
            wasPlayingBlend = false;
            shouldPlay = false;

            lastAnimTime = totalLength;

            headRotation.setInterval(computeTickRate());

            lookAtEnabled = forceStop;
            forceStop = false;
        } else {
            // An equal or smaller value reuses lastAnimTime, so the time fed onward never moves
            // backward.
            totalLength = lastAnimTime;
        }

        // The first call only seeds the timestamp and adds nothing to animationTime.
        if (renderState.lastTimestamp == -1.0f) {
            renderState.lastTimestamp = totalLength;
        } else {
            // Only growth of the elapsed time beyond lastDelta is added. Example: lastTimestamp
            // 100 and lastDelta 0; totalLength 103 adds 3; 103 again adds 0; 105 then adds 2.
            float timeDelta = totalLength - renderState.lastTimestamp;
            float delta2 = timeDelta - renderState.lastDelta;
            if (delta2 > 0.0f) {
                renderState.lastDelta = timeDelta;
                animationTime += delta2;
            }
        }

        // From here on the entry carries the accumulated animationTime rather than its input
        // value, and the pose tracker and animator read it.
        proxy.totalLength = animationTime;

        // While the animator is idle, the hooks, onEntryUpdated and the wasRunning update are all
        // skipped.
        if (!controller.isIdle()) {
            // 按刷新间隔判断计时器是否触发
            float relTime = animationTime / 20.0f;
            // The time is divided by 20 before the timer sees it. The OR latches a fire until the
            // next new cycle clears shouldPlay.
            this.shouldPlay |= headRotation.update(relTime);

            // 播放/停止逻辑
            boolean flag2 = this.shouldPlay && !this.wasPlayingBlend || this.wasPlaying || flag;
            // The animation runs when a latched fire has not yet advanced the pose this cycle, or
            // when the last run or this call had flag set. The pose advances only on a latched,
            // unused fire, and only if flag is false or animationTime is still 0.
            boolean flag3 = (!flag || animationTime == 0.0f && !this.wasPlayingBlend) && this.shouldPlay && !this.wasPlayingBlend;

            // 回调通知上一次的运行状态
            onRunningChanged(wasRunning);

            if (flag2) {
                // 首次播放
                if (flag3) {
                    // Marking the blend limits the pose to one advance per cycle until the next
                    // new cycle clears it.
                    wasPlayingBlend = true;
                    // 更新生物动画进度
                    this.pose.updateProgress(proxy.getOrder(), animationTime, proxy.getOffset());
                }

                // 更新动画追踪器
                getTracker().update(animationTime);

                // 动画更新前的回调
                beforeAnimationUpdate(animationTime, flag3);

                getAnimator().animate(proxy, node, flag3, shouldTickBody());

                // 动画更新后的回调
                afterAnimationUpdate(animationTime, flag3);

                // Keeping flag here forces the next call to run as well, even if the timer has not
                // fired.
                wasPlaying = flag;
            }

            // 更新实体动画回调
            onEntryUpdated(proxy, flag2);
            // Stored after onRunningChanged, so that callback always receives the previous call's
            // value.
            wasRunning = flag2;
        }
    }

    /**
     * flag tells the subclass whether the animator ran on this call.
     */
    protected void onEntryUpdated(ModelPartEntry<? extends EntityModelController<TEntity>> proxy, boolean flag) {
        // 默认不处理任何行为，由子类重写实现
    }

    protected void onRunningChanged(boolean running) {
        // 默认无操作，子类可重写
    }

    /**
     * Returns the same ModelAnimator that was created in the constructor and reset by resetState.
     */
    public ModelAnimator<TEntity> getAnimator() {
        return this.controller;
    }

    /**
     * initialize calls this after the condition map is stored and before the animator is set up
     * from it.
     */
    protected abstract void defineAnimations();

    /**
     * The order matters: resetState first, then the new model data and map, then defineAnimations,
     * then controller.setup with the same map, and finally the hook.
     */
    protected void initialize(@NotNull MeshData meshData, Object2ReferenceMap<String, List<Condition>> animationsByName) {
        // 彻底清空状态
        resetState();

        // 基于网格数据创建模型数据
        this.setup = new ItemRenderData(meshData);

        // 绑定动画到当前模型
        this.animationsByName = animationsByName;

        // 填充实体动画条件
        defineAnimations();

        // 初始化控制器
        controller.setup(setup, animationsByName);

        // 通知子类模型已应用
        onSetupApplied(setup);
    }

    /**
     * 使用当前的网格数据和动画重新加载模型，
     * 重建所有运行时数据结构。
     */
    public void reloadSetup() {
        // Does nothing when no model is loaded.
        if (this.setup != null) {
            // Mesh data and the map are captured before resetState sets setup and the map to null.
            MeshData meshData = this.setup.getMeshData();
            Object2ReferenceMap<String, List<Condition>> animationsByName = this.animationsByName;
            resetState();
            initialize(meshData, animationsByName);
        }
    }

    /**
     * 当前模型数据；未加载时为 null。
     */
    @Nullable
    public final ItemRenderData getActiveSetup() {
        return this.setup;
    }

    protected void onSetupApplied(ItemRenderData setup) {
        // 默认无操作，子类可重写
    }

    /**
     * Returning false makes updateAnimation treat the entry as flagged, which forces runs and
     * restricts pose advances.
     */
    protected boolean shouldApply(ModelPartEntry<?> proxy) {
        return true;
    }

    /**
     * forceStop is used at the next new cycle in updateAnimation, where it becomes lookAtEnabled
     * and is cleared.
     */
    public void markUpdated() {
        this.forceStop = true;
    }

    /**
     * 将指定条件交给动画控制器应用。
     * 提供一个可选的回调。
     */
    public void applyCondition(Condition condition, boolean multiple, boolean forward, @Nullable Consumer<String> consumer) {
        this.controller.apply(condition, multiple, forward, consumer);
    }

    public RenderSetup getRenderSetup() {
        return this.controller.getRenderSetup();
    }

    /**
     * 请求重新加载此模型。
     */
    protected void requestReload() {
        // Only sets the flag; reloadSetup neither reads nor clears it.
        this.reloadRequested = true;
    }

    /**
     * 指示重新加载请求是否正在挂起。
     */
    public boolean isReloadPending() {
        return this.reloadRequested;
    }

    /**
     * 为子类提供设置辅助对象，默认返回 null。
     */
    @Nullable
    public SetupHelper createSetupHelper() {
        return null;
    }

    /**
     * 验证实体是否位于客户端当前世界且未被移除。
     */
    public boolean isEntityInWorld() {
        // True only when the entity's method_37908 is the client's field_1687 and method_31481 is
        // false.
        return class_310.method_1551().field_1687 == this.entity.method_37908() && !this.entity.method_31481();
    }

    public void setAnimationState(String name, AnimationState state) {
        // A later call with the same name replaces the earlier state.
        this.animationStates.put(name, state);
    }

    public AnimationState getAnimationState(String name) {
        // Unknown names yield AnimationState.IDLE without storing anything.
        return this.animationStates.getOrDefault(name, AnimationState.IDLE);
    }

    /**
     * A Consumer whose argument is itself a consumer of PartModifier values, so an implementation
     * is given a sink to push modifiers into.
     */
    public interface AnimationCallback extends Consumer<Consumer<PartModifier<?>>> {
    }
}
