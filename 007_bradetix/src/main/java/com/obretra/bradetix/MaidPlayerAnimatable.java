/*
 * Client-only animation holder that runs a maid entity through the player animation pipeline of
 * ActionEvent and exposes maid data through IGeoEntity. The constructor hands the entity to the
 * superclass and then builds the layer stack once with initAnimations. Every animation-set
 * accessor and factory goes through createMaidAnimationSet or a cast of the superclass's set, so
 * the stored set must be a MaidAnimationSet. Roulette state is read and cleared directly on the
 * EntityMaid fields. applyAnimation resets the handler's controller after each pass.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import com.github.tartaricacid.touhoulittlemaid.client.resource.pojo.MaidModelInfo;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntity;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated.ILocationModel;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

/**
 * 女仆玩家动画实体，将 BradeTix 的 3D 动画系统与女仆模组桥接。
 * <p>
 * 继承自 {@link ActionEvent}，实现 {@link IGeoEntity} 接口，持有女仆特定的
 * 动画集合 {@link MaidAnimationSet} 和 {@link MaidModelInfo}（模型元数据），
 * 负责在动画引擎中添加女仆专属的动画层。
 * </p>
 */
@OnlyIn(Dist.CLIENT)
public class MaidPlayerAnimatable extends ActionEvent implements IGeoEntity {

    // -----------------------------------------------------------------------
    // 字段
    // -----------------------------------------------------------------------

    /** 女仆模型元数据 */
    private MaidModelInfo modelInfo = new MaidModelInfo();

    // =======================================================================
    // 构造器
    // =======================================================================

    /**
     * 创建女仆动画实例，并初始化女仆专属的动画层。
     *
     * @param entity    女仆实体
     * @param isHandled 传给父类的标记
     */
    public MaidPlayerAnimatable(EntityMaid entity, boolean isHandled) {
        // initAnimations is called once per instance, and only after the superclass constructor
        // has received the entity.
        super(entity, isHandled);
        initAnimations();
    }

    // =======================================================================
    // 继承覆写
    // =======================================================================

    /**
     * 创建请求，附带固定参数 {@code true, true, 600}。
     *
     * @param data      模型数据
     * @param isHandled 是否已处理
     * @return 新的 {@link Request}
     */
    @NotNull
    @Override
    protected PendingRequest createRequest(ModelData data, boolean isHandled) {
        // The isHandled flag is forwarded unchanged, while the other three constructor arguments
        // are fixed for every maid request.
        return new Request(data, isHandled, true, true, 600);
    }

    /**
     * 创建女仆专属的动画集合 {@link MaidAnimationSet}。
     */
    protected MaidAnimationSet createMaidAnimationSet(EntityMaid entity) {
        // Both createAnimationSet and createAnimationSetFor delegate here, so overriding this one
        // method changes the set used by either path.
        return new MaidAnimationSet(entity);
    }

    /**
     * 获取当前的女仆动画集合。
     *
     * @return 女仆动画集合实例
     */
    public MaidAnimationSet getMaidAnimationSet() {
        // The cast relies on the superclass holding a set built by createAnimationSet below. A set
        // of any other type would throw ClassCastException here and in every accessor that calls
        // this.
        return (MaidAnimationSet) super.getAnimationSet();
    }

    /**
     * 初始化女仆专属的动画引擎层。
     * <p>
     * 除玩家动画层外，额外添加 {@link MaidRenderTypeResolver}（雕像层）。
     * </p>
     */
    public void initAnimations() {
        // 添加前排平行动画层（0~7）
        for (int i = 0; i < 8; i++) {
            // These are eight layers named "player.pre_parallel_0" to "player.pre_parallel_7".
            // Each is keyed by an animation name without the underscore, such as "pre_parallel3"
            // for i = 3.
            addLayer(new SwitchableModelLayer(this, "player.pre_parallel_" + i, 0.0f,
                    new ParallelAnimation(String.format("pre_parallel%d", Integer.valueOf(i)))));
        }
        addLayer(new SwitchableModelLayer(this, "player.vehicle", 0.1f, new VehicleAnimation()));
        // The pre_ and post_ layers around main, hold, swing and use all use IdleAnimation.
        addLayer(new SwitchableModelLayer(this, "player.pre_main", 0.0f, new IdleAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.main", 0.1f, new MainAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.post_main", 0.0f, new IdleAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.pre_hold", 0.0f, new IdleAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.hold_offhand", 0.1f, new OffhandHoldState()));
        addLayer(new SwitchableModelLayer(this, "player.hold_mainhand", 0.1f, new MainhandHoldAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.post_hold", 0.0f, new IdleAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.fire", 0.0f, new FireAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.pre_swing", 0.0f, new IdleAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.swing", 0.0f, new SwingAnimationSelector()));
        addLayer(new SwitchableModelLayer(this, "player.post_swing", 0.0f, new IdleAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.pre_use", 0.0f, new IdleAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.use", 0.1f, new UseAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.post_use", 0.0f, new IdleAnimation()));
        // This is the only maid-prefixed layer among the player.* layers. It sits between use and
        // passenger.
        addLayer(new SwitchableModelLayer(this, "maid.misc", 0.1f, new MiscAnimation()));
        addLayer(new SwitchableModelLayer(this, "player.passenger", 0.1f, new PassengerAnimation()));
        // The cap layer is the only one built with JointHandle rather than SwitchableModelLayer.
        addLayer(new JointHandle(this, "player.cap", 0.1f, new CapAnimation()));
        // 添加后排平行动画层（0~7）
        for (int i = 0; i < 8; i++) {
            // The trailing parallel layers mirror the front ones, named
            // "player.parallel_0".."player.parallel_7" with keys such as "parallel0". Unlike the
            // front layers, they pass an extra true argument.
            addLayer(new SwitchableModelLayer(this, "player.parallel_" + i, 0.0f,
                    new ParallelAnimation(String.format("parallel%d", Integer.valueOf(i))), true));
        }
        // 添加装备层（每个盔甲槽一个）
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Only armor slots pass this check, so hands and other slot types get no layer. HEAD,
            // for example, yields the layer "player.armor_head" from the slot's name.
            if (slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) {
                addLayer(new SwitchableModelLayer(this, "player.armor_" + slot.getName(), 0.0f, new ArmorAnimation(slot)));
            }
        }
        // 女仆专属：添加雕像层
        addLayer(new SwitchableModelLayer(this, "maid.statue", 0.0f, new MaidRenderTypeResolver()));
    }

    // =======================================================================
    // 轮盘动画支持
    // =======================================================================

    /**
     * 检查轮盘动画是否有待更新的标记。
     *
     * @return 脏标记值
     */
    public boolean isRouletteAnimDirty() {
        // The constructor accepts only an EntityMaid, so this cast holds for the entity it was
        // given. The same holds for the other roulette accessors.
        return ((EntityMaid) this.entity).rouletteAnimDirty;
    }

    /**
     * 清除轮盘动画脏标记。
     */
    public void clearRouletteAnimDirty() {
        ((EntityMaid) this.entity).rouletteAnimDirty = false;
    }

    /**
     * 检查是否正在播放轮盘动画。
     *
     * @return 是否正在播放
     */
    public boolean isRouletteAnimPlaying() {
        // This and getRouletteAnim read the entity's fields on every call, so values set on the
        // entity are seen immediately.
        return ((EntityMaid) this.entity).rouletteAnimPlaying;
    }

    /**
     * 获取当前轮盘动画名称。
     *
     * @return 动画名称
     */
    public String getRouletteAnim() {
        return ((EntityMaid) this.entity).rouletteAnim;
    }

    // =======================================================================
    // 变量管理（女仆特有）
    // =======================================================================

    /** 重置漫游变量（空实现） */
    public void resetRoamingVars(Object2FloatOpenHashMap<String> variables) {
    }

    /** 更新漫游变量（空实现） */
    public void updateRoamingVars(Object2FloatOpenHashMap<String> variables) {
    }

    /**
     * 获取动画控制器（女仆版本不使用独立控制器）。
     *
     * @return null
     */
    public AnimationController getAnimationController() {
        // The handler receives this null after every applyAnimation call.
        return null;
    }

    /**
     * 在应用动画效果后，刷新动画处理器的控制器引用。
     *
     * @param partialTick 部分游戏刻
     * @param isMirror    是否为镜像渲染
     */
    @Override
    protected void applyAnimation(float partialTick, boolean isMirror) {
        super.applyAnimation(partialTick, isMirror);
        // This runs after the superclass has applied the animation, so any controller set during
        // that pass is replaced by this method's result, which is null here.
        getAnimationHandler().setController(getAnimationController());
    }

    // =======================================================================
    // IGeoEntity 接口实现（女仆特定）
    // =======================================================================

    /**
     * 获取关联的女仆实体。
     *
     * @return IMaid 实体引用
     */
    public IMaid getMaid() {
        // This relies on the stored entity also implementing IMaid.
        return (IMaid) this.entity;
    }

    /**
     * 获取女仆模型元数据。
     *
     * @return 模型元数据实例
     */
    public MaidModelInfo getMaidInfo() {
        return this.modelInfo;
    }

    /**
     * 设置女仆模型元数据。
     *
     * @param maidInfo 新的模型元数据
     */
    public void setMaidInfo(MaidModelInfo maidInfo) {
        // Only the reference is compared, so an equal but distinct object still replaces the
        // field. Null is also accepted.
        if (this.modelInfo != maidInfo) {
            this.modelInfo = maidInfo;
        }
    }

    /**
     * 获取 Geckolib3 位置模型。
     *
     * @return 位置模型实例
     */
    public ILocationModel getGeoModel() {
        // This throws ClassCastException if the holder's model is not an ILocationModel.
        return (ILocationModel) getAnimationHolder().getModel();
    }

    /**
     * 更新模型和贴图（与 {@link #loadModel(String, String)} 相同）。
     *
     * @param path    模型名称
     * @param texture 贴图名称
     */
    public void setYsmModel(String path, String texture) {
        // This delegates unchanged to the inherited loadModel.
        loadModel(path, texture);
    }

    // =======================================================================
    // 动画集合（覆写基类方法）
    // =======================================================================

    /**
     * 获取当前的动画集合（返回女仆动画集合）。
     */
    @Override
    public HeldItemLayer2 getAnimationSet() {
        // Returning the maid set here requires MaidAnimationSet to be usable as a HeldItemLayer2.
        return getMaidAnimationSet();
    }

    /**
     * 创建新的女仆动画集合。
     *
     * @param entity 实体
     * @return 女仆动画集合实例
     */
    @Override
    protected HeldItemLayer2 createAnimationSet(LivingEntity entity) {
        // An entity that is not an EntityMaid throws ClassCastException at this cast.
        return createMaidAnimationSet((EntityMaid) entity);
    }

    /**
     * 获取动画集合（返回女仆动画集合）。
     */
    @Override
    public EntityMotionTracker getAnimationSetCopy() {
        // This returns the same set as getAnimationSet, through the same cast.
        return getMaidAnimationSet();
    }

    /**
     * 为给定实体创建新的女仆动画集合。
     *
     * @param entity 实体
     * @return 女仆动画集合实例
     */
    @Override
    protected EntityMotionTracker createAnimationSetFor(Entity entity) {
        // The same cast as createAnimationSet, but for any Entity.
        return createMaidAnimationSet((EntityMaid) entity);
    }
}
