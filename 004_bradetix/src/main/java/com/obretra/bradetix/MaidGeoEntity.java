/*
 * Client-side model layer for an EntityMaid. The constructor builds a fixed, ordered stack of
 * named animation layers. A MaidAnimator from createState serves as the animation state, held-item
 * holder and animation source. The roulette accessors read and write fields on the wrapped maid,
 * and a separate MaidModelInfo is kept for callers that swap it through setMaidInfo.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import com.github.tartaricacid.touhoulittlemaid.client.resource.pojo.MaidModelInfo;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntity;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated.ILocationModel;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class MaidGeoEntity extends AbstractCustomModelLayer<EntityMaid> implements IGeoEntity {

    /**
     * Starts as a fresh MaidModelInfo before initAnimations runs; only setMaidInfo replaces it.
     */
    private MaidModelInfo maidModelInfo;

    public MaidGeoEntity(EntityMaid maid, boolean isProxy) {
        super(maid, isProxy);
        this.maidModelInfo = new MaidModelInfo();
        initAnimations();
    }

    @Override
    @NotNull
    protected AbstractModelEntityRenderer.LoadResult createLoadResult(ModelContext2 context, boolean isSlim) {
        return new TextureState(context, isSlim, true, true, 600);
    }

    @Override
    protected MaidAnimator createState(EntityMaid entity) {
        return new MaidAnimator(entity);
    }

    /**
     * Calls super.getState() rather than getState(), because this class overrides getState to
     * return getModelInfo. Calling the override here would recurse without end.
     */
    public MaidAnimator getModelInfo() {
        return (MaidAnimator) super.getState();
    }

    /**
     * Adds layers in this exact sequence: eight pre-parallel slots, the fixed player and maid
     * layers, eight parallel slots, one layer per matching equipment slot, then the statue layer.
     * For index 3 the first loop adds "player.pre_parallel_3", which plays "pre_parallel3".
     */
    public void initAnimations() {
        for (int index = 0; index < 8; index++) {
            String name = "player.pre_parallel_" + index;
            String animName = String.format("pre_parallel%d", Integer.valueOf(index));
            addLayer(new ModelLayerHolder(this, name, 0.0f, new NamedProviderWrapper(animName)));
        }
        addLayer(new ModelLayerHolder(this, "player.vehicle", 0.1f, new VehicleAnimation()));
        addLayer(new ModelLayerHolder(this, "player.pre_main", 0.0f, new EmptyAnimation()));
        addLayer(new ModelLayerHolder(this, "player.main", 0.1f, new MaidAnimationSelector()));
        addLayer(new ModelLayerHolder(this, "player.post_main", 0.0f, new EmptyAnimation()));
        addLayer(new ModelLayerHolder(this, "player.pre_hold", 0.0f, new EmptyAnimation()));
        addLayer(new ModelLayerHolder(this, "player.hold_offhand", 0.1f, new OffhandItemAnimation()));
        addLayer(new ModelLayerHolder(this, "player.hold_mainhand", 0.1f, new MainhandAnimation()));
        addLayer(new ModelLayerHolder(this, "player.post_hold", 0.0f, new EmptyAnimation()));
        addLayer(new ModelLayerHolder(this, "player.fire", 0.0f, new UseItemHandler()));
        addLayer(new ModelLayerHolder(this, "player.pre_swing", 0.0f, new EmptyAnimation()));
        addLayer(new ModelLayerHolder(this, "player.swing", 0.0f, new SwingAnimation()));
        addLayer(new ModelLayerHolder(this, "player.post_swing", 0.0f, new EmptyAnimation()));
        addLayer(new ModelLayerHolder(this, "player.pre_use", 0.0f, new EmptyAnimation()));
        addLayer(new ModelLayerHolder(this, "player.use", 0.1f, new UseItemAction()));
        addLayer(new ModelLayerHolder(this, "player.post_use", 0.0f, new EmptyAnimation()));
        addLayer(new ModelLayerHolder(this, "maid.misc", 0.1f, new MaidSpeechSelector()));
        addLayer(new ModelLayerHolder(this, "player.passenger", 0.1f, new VehicleAnimationCondition()));
        addLayer(new AnimationHandler(this, "player.cap", 0.1f, new CapAnimationSource()));
        for (int index2 = 0; index2 < 8; index2++) {
            String name2 = "player.parallel_" + index2;
            String animName2 = String.format("parallel%d", Integer.valueOf(index2));
            // Unlike the pre-parallel slots, these pass true as the extra constructor argument.
            addLayer(new ModelLayerHolder(this, name2, 0.0f, new NamedProviderWrapper(animName2), true));
        }
        for (class_1304 slot : class_1304.values()) {
            // Only slots whose method_5925 equals class_1304.class_1305.field_6178 get a layer,
            // and each is named from method_5923.
            if (slot.method_5925() == class_1304.class_1305.field_6178) {
                String name3 = "player.armor_" + slot.method_5923();
                addLayer(new ModelLayerHolder(this, name3, 0.0f, new EntityModelResolver(slot)));
            }
        }
        addLayer(new ModelLayerHolder(this, "maid.statue", 0.0f, new StatueAnimation()));
    }

    /**
     * The roulette accessors act directly on fields of the wrapped EntityMaid.
     * setRouletteAnimDirty writes false, so isRouletteAnimDirty returns false afterwards.
     */
    public boolean isRouletteAnimDirty() {
        return ((EntityMaid) this.entity).rouletteAnimDirty;
    }

    public void setRouletteAnimDirty() {
        ((EntityMaid) this.entity).rouletteAnimDirty = false;
    }

    public boolean getAnimationController() {
        return ((EntityMaid) this.entity).rouletteAnimPlaying;
    }

    public String getRouletteAnim() {
        return ((EntityMaid) this.entity).rouletteAnim;
    }

    public void populateRoamingVars(Object2FloatOpenHashMap<String> populator) {
    }

    public void updateRoamingVars(Object2FloatOpenHashMap<String> data) {
    }

    public ModelTransform getCameraAnimation() {
        return null;
    }

    @Override
    protected void onSwingUpdate(float swingProgress, boolean isAnimating) {
        // The base update runs first. Then the result of getCameraAnimation, which is null in this
        // class, is passed to the bone animator's applyTransform.
        super.onSwingUpdate(swingProgress, isAnimating);
        ModelTransform transform = getCameraAnimation();
        getBoneAnimator().applyTransform(transform);
    }

    public IMaid getMaid() {
        return (IMaid) this.entity;
    }

    public MaidModelInfo getMaidInfo() {
        return this.maidModelInfo;
    }

    public void setMaidInfo(MaidModelInfo info) {
        if (this.maidModelInfo != info) {
            this.maidModelInfo = info;
        }
    }

    public ILocationModel getGeoModel() {
        return (ILocationModel) this.getModelData().getModelPart();
    }

    public void setYsmModel(String modelName, String textureName) {
        this.setTextures(modelName, textureName);
    }

    @Override
    public HeldItemHolder getState() {
        return getModelInfo();
    }

    @Override
    public AnimationSource getEntityRenderer() {
        return getModelInfo();
    }
}
