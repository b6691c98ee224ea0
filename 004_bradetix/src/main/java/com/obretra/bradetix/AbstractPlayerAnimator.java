/*
 * Drives a player model's animation through a fixed stack of named layers, registered once from
 * the constructor, and tracks one manually played animation by name. After onModelBuilt caches the
 * model's layer list, applyPose can turn a float list into a pose; before that, applyPose does
 * nothing. playAnimation, stopAnimation and clearAnimationOverride share three fields: the current
 * name, whether it is active, and whether it overrides. On each swing update the animation handler
 * gets a new source from createAnimationSource, which is null here unless a subclass supplies one.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractPlayerAnimator extends AbstractCustomModelLayer<class_1657> {

    /**
     * Fixed at construction; applyRotation reads it through the animation state's entity to decide
     * whether hand offsets are set.
     */
    protected final boolean firstPerson;

    protected boolean hasAnimation = false;
    /**
     * Starts as "idle" and changes only when playAnimation finds the requested name; stopAnimation
     * leaves it as it is.
     */
    protected String currentAnimation = "idle";
    protected boolean animationOverride = false;

    /**
     * Null until onModelBuilt runs; applyPose checks it, so poses passed in earlier are ignored.
     */
    private List<AnimationInfo> sourceList = null;

    public AbstractPlayerAnimator(class_1657 player, boolean firstPerson, boolean baseFlag) {
        super(player, baseFlag);
        this.firstPerson = firstPerson;
        // markInitialized is called at construction only when the entity is a class_746.
        if (player instanceof class_746) {
            markInitialized();
        }
        // registerLayers runs inside the constructor, after firstPerson has been set.
        this.registerLayers();
    }

    public void registerLayers() {
        // Eight pre-parallel layers come first; for i = 3 the layer is named
        // "player.pre_parallel_3" while its context key is "pre_parallel3", with no underscore
        // before the digit.
        for (int i = 0; i < 8; i++) {
            String animName = "player.pre_parallel_" + i;
            String contextKey = String.format("pre_parallel%d", i);
            this.addLayer(new ModelLayerHolder(this, animName, 0.0f, new NamedProviderWrapper<>(contextKey)));
        }
        // ParcoolCompat and CarryOnCompat2 get this animator at fixed points in the sequence:
        // after the pre-parallel layers and just before the cap layer.
        ParcoolCompat.setLoaded(this);
        this.addLayer(new ModelLayerHolder(this, "player.vehicle", 0.1f, new VehicleAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.pre_main", 0.0f, new EmptyAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.main", 0.1f, new PlayerMainAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.post_main", 0.0f, new EmptyAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.pre_hold", 0.0f, new EmptyAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.hold_offhand", 0.1f, new OffhandItemAnimation()));
        this.addLayer(new ModelLayerHolder(this, "player.hold_mainhand", 0.1f, new MainhandAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.post_hold", 0.0f, new EmptyAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.fire", 0.0f, new UseItemHandler()));
        this.addLayer(new ModelLayerHolder(this, "player.pre_swing", 0.0f, new EmptyAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.swing", 0.0f, new SwingAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.post_swing", 0.0f, new EmptyAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.pre_use", 0.0f, new EmptyAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.use", 0.1f, new UseItemAction()));
        this.addLayer(new ModelLayerHolder(this, "player.post_use", 0.0f, new EmptyAnimation<>()));
        this.addLayer(new ModelLayerHolder(this, "player.passenger", 0.1f, new VehicleAnimationCondition()));
        CarryOnCompat2.addCarryOnAbility(this);
        this.addLayer(new AnimationHandler(this, "player.cap", 0.0f, new PlayerModelHandler()));
        // The GUI hover and focus layers exist only on FabricModelStateHolder instances.
        if (this instanceof FabricModelStateHolder) {
            // 为抽象动画控制器添加GUI悬停层，提供悬停动画支持
            this.addLayer(new AnimationHandler(this, "player.gui_hover", 0.0f, new NonBlankStringCondition()));
            // 为抽象动画控制器添加GUI聚焦层，提供聚焦时的动画支持
            this.addLayer(new AnimationHandler(this, "player.gui_focus", 0.0f, new AnimationNameCondition()));
        }
        // The trailing parallel layers are the only ones built with true as a fifth argument.
        for (int i = 0; i < 8; i++) {
            String animName = "player.parallel_" + i;
            String contextKey = String.format("parallel%d", i);
            this.addLayer(new ModelLayerHolder(this, animName, 0.0f, new NamedProviderWrapper<>(contextKey), true));
        }
        // Adds one layer for each slot whose method_5925() equals class_1305.field_6178, named
        // "player.armor_" plus that slot's method_5923().
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() == class_1304.class_1305.field_6178) {
                String animName = "player.armor_" + slot.method_5923();
                this.addLayer(new ModelLayerHolder(this, animName, 0.0f, new EntityModelResolver(slot)));
            }
        }
    }

    @Nullable
    public ModelTransform createAnimationSource() {
        return null;
    }

    public boolean isFirstPerson() {
        return this.firstPerson;
    }

    @Override
    @Deprecated
    protected void applyRotation(FabricAnimationState<AbstractPlayerAnimator> animationState, EasingFunction easingFunction, boolean fallbackToLast) {
        super.applyRotation(animationState, easingFunction, fallbackToLast);
        HeldItemModel heldItemModel = this.getModelData();
        // Offsets are touched only when a held-item model exists and the state's entity reports
        // first person.
        if (heldItemModel != null && animationState.getEntity().isFirstPerson()) {
            // 判断是否安装first_person 模组
            if (FirstPersonCompat.isModLoaded()) {
                if (heldItemModel.getHandler() != null) {
                    heldItemModel.getHandler().setOffset(FirstPersonCompat.isOffsetActive());
                }
                if (heldItemModel.getAttributes() != null) {
                    // The hand offset is the attributes' height times the entity's width scale,
                    // for example height 1.5 and scale 2 give 3.0.
                    FirstPersonCompat.setHandOffset(heldItemModel.getAttributes().getHeight() * animationState.getEntity().getWidthScale());
                } else if (fallbackToLast && !heldItemModel.getAttributeList().isEmpty()) {
                    ModelAttributes modelAttributes = heldItemModel.getAttributeList().get(heldItemModel.getAttributeList().size() - 1);
                    FirstPersonCompat.setHandOffset((float) (modelAttributes == null ? 24 : (float) modelAttributes.getHeight() * animationState.getEntity().getWidthScale()));
                }
            }
            // This runs after the first-person branch, so when both mods are loaded the handler's
            // offset is set a second time from the better-combat attack state.
            if (FabricBetterCombatCompat.isLoaded() && heldItemModel.getHandler() != null) {
                heldItemModel.getHandler().setOffset(FabricBetterCombatCompat.isAttackEnabled(this));
            }
        }
    }

    @Override
    protected void onModelBuilt(HeldItemModel heldItemModel) {
        super.onModelBuilt(heldItemModel);
        // 解析动画层列表，并存储
        this.sourceList = this.getChildByName(AnimationUtil.LAYERS);
    }

    /**
     * Only a name that getAnimation resolves is started, which sets the name and both flags; an
     * unknown name just clears hasAnimation and leaves the previous name and override flag in
     * place.
     */
    public void playAnimation(String animationName) {
        if (this.getAnimation(animationName) != null) {
            this.currentAnimation = animationName;
            this.hasAnimation = true;
            this.animationOverride = true;
        } else {
            this.hasAnimation = false;
        }
    }

    // 清除动画覆盖标记
    public void clearAnimationOverride() {
        this.animationOverride = false;
    }

    // 判断动画状态
    public boolean isAnimationActive() {
        return this.hasAnimation;
    }

    public boolean isAnimationOverriding() {
        return this.animationOverride;
    }

    /**
     * Whether the player swings a hand now.
     */
    public boolean isSwinging() {
        return this.entity.field_6252;
    }

    public String getCurrentAnimation() {
        return this.currentAnimation;
    }

    /**
     * Clears only the active flag; the name and the override flag keep their values until
     * playAnimation or clearAnimationOverride changes them.
     */
    public void stopAnimation() {
        this.hasAnimation = false;
    }

    @Override
    protected void onSwingUpdate(float f, boolean deathState) {
        super.onSwingUpdate(f, deathState);
        // The base createAnimationSource returns null, so unless a subclass overrides it, the
        // handler's source is reset to null on every swing update.
        this.getAnimationHandler().setSource(createAnimationSource());
    }

    // 将计算得到的动画姿势应用到原始层列表中
    public void applyPose(FloatArrayList list) {
        if (this.sourceList != null) {
            this.applyAnimation(AnimationUtil.buildPose(this.sourceList, list), true, false, null);
        }
    }
}
