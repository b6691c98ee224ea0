/*
 * Renders the local player's model for the first-person view, taking its model name, load key,
 * texture and animation source from a shared PlayerModelCache. The constructor adds the arm layer
 * children and then selects the cached model by name. refreshModelIfStale selects it again
 * whenever the cache's current model is no longer the one held here. Animations, locators, the
 * animation set and the render definition are all read from the current model, so they follow
 * whichever model was selected last.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_2960;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

public class FirstPersonPlayerModel extends AbstractModelEntityRenderer<class_746> {

    private final PlayerModelCache playerCache;

    public FirstPersonPlayerModel(class_746 clientPlayer, PlayerModelCache playerCache) {
        super(clientPlayer, false);
        this.playerCache = playerCache;
        // register the first-person arm layers
        getAnimationController();
        setModelName(playerCache.getModelName());
    }

    public PlayerModelCache getModelInfo() {
        return playerCache;
    }

    @Override
    protected boolean isBodyTurnable() {
        return true;
    }

    /**
     * Adds one misc layer with an EmptyAnimation, eight parallel layers named fp.arm.parallel_0 to
     * fp.arm.parallel_7 (for i = 3 the provider name is "parallel3", matching the layer suffix),
     * and one armor layer for each equipment slot whose type is class_1304.class_1305.field_6178.
     */
    private void getAnimationController() {
        addChild(new ModelLayerHolder(this, "fp.arm.misc", 0.0f, new EmptyAnimation()));
        for (int i = 0; i < 8; i++) {
            String playerMode = "fp.arm.parallel_" + i;
            String variable = String.format("parallel%d", i);
            addChild(new ModelLayerHolder(this, playerMode, 0.0f, new NamedProviderWrapper(variable), true));
        }
        for (class_1304 equipmentSlot : class_1304.values()) {
            if (equipmentSlot.method_5925() == class_1304.class_1305.field_6178) {
                String armor = "fp.arm.armor_" + equipmentSlot.method_5923();
                addChild(new ModelLayerHolder(this, armor, 0.0f, new ArmorSlotProvider(equipmentSlot)));
            }
        }
    }

    @Override
    public void refreshModelIfStale() {
        // This is a reference comparison, so a new model object with an unchanged name still
        // triggers a reselect.
        if (playerCache.getCurrentModel() != getCurrentModel()) {
            setModelName(playerCache.getModelName());
        }
    }

    @Nullable
    @Override
    protected LoadResult createLoadResult(ModelContext2 context, boolean first) {
        // Both parameters are ignored; the key always comes from the cache, so loading follows
        // whatever the cache holds at the time.
        return playerCache.getCurrentKey();
    }

    @Nullable
    @Override
    public AnimationEntry getAnimation(String key) {
        return (AnimationEntry) getCurrentModel().getModelInfo().getAnimations().get(key);
    }

    @Override
    public class_2960 getTexture() {
        return playerCache.getTexture();
    }

    @Override
    public float getBaseScale() {
        // Scale and height go through the current model's entity renderer info, not through the
        // model info that animations and locators use.
        return getCurrentModel().getEntityRenderer().getModelInfo().getBaseScale();
    }

    @Override
    public float getBaseHeight() {
        return getCurrentModel().getEntityRenderer().getModelInfo().getBaseHeight();
    }

    @Nullable
    @Override
    public ModelDefinition2 getLocator(String key) {
        return (ModelDefinition2) getCurrentModel().getModelInfo().getLocators().get(key);
    }

    public AnimationSet getAnimationSet() {
        return getCurrentModel().getModelInfo().getAnimationSet();
    }

    @Override
    protected ModelDefinition createRenderState() {
        return getCurrentModel().getModelInfo().getDefinition();
    }

    @Override
    protected void onSwingUpdate(float f, boolean currentSwingProgress) {
        // Both parameters are unused; each call replaces the handler's source with whatever the
        // cache's createAnimationSource returns.
        getAnimationHandler().setAnimationSource(playerCache.createAnimationSource());
    }
}
