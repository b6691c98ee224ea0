/*
 * Drives a local player's model from two sources: the PlayerModelData supplies the texture, the
 * loaded state, the animation name and an optional layer value, while the renderer's own model
 * bundle supplies bone targets, animations, scale, opacity and the render material. The
 * constructor seeds the animation name from the info and forces visibility, and updateIfTicked
 * re-reads that name when the info's bundle is not this renderer's.
 */
package com.bradetix;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public class LocalPlayerModelController extends AbstractEntityRenderer<LocalPlayer> {

    private final PlayerModelData modelInfo;

    public LocalPlayerModelController(LocalPlayer player, PlayerModelData info) {
        super(player, false);
        this.modelInfo = info;
        this.setAnimationName(info.getAnimationName());
        this.markForceVisible();
    }

    @Override
    protected void initAnimations() {
        // Animation setup is delegated: this controller is handed to the bundle resource manager's
        // initializer rather than built here.
        this.getModelBundle().getResourceManager().getInitializer().accept(this);
    }

    public PlayerModelData getModelInfo() {
        return modelInfo;
    }

    @Override
    public void updateIfTicked() {
        // Reference comparison: the animation name is re-read only when the info's player is a
        // different object from getModelBundle().
        if (this.modelInfo.getModelBundle() != this.getModelBundle()) {
            this.setAnimationName(this.modelInfo.getAnimationName());
        }
    }

    @Override
    @Nullable
    protected LoadedState createLoadedState(ModelResourceBundle model, boolean isFirstPerson) {
        // Both parameters are ignored; the state is whatever the info currently holds, which may
        // be null.
        return this.modelInfo.getCurrentState();
    }

    @Override
    @Nullable
    public IndexedEntryGroup getBoneTarget(String name) {
        // The looked-up value is cast to IndexedEntryGroup, so an entry of another type throws
        // ClassCastException.
        return (IndexedEntryGroup) this.getModelBundle().getResourceManager().getBoneTargets().get(name);
    }

    @Override
    public Identifier getTextureLocation() {
        return this.modelInfo.getTextureLocation();
    }

    @Override
    public float getScale() {
        // Scale and opacity both read the cached body state, so they follow that state rather than
        // the info.
        return this.getModelBundle().getCache().getBodyState().getScale();
    }

    @Override
    public float getOpacity() {
        return this.getModelBundle().getCache().getBodyState().getOpacity();
    }

    @Override
    @Nullable
    public BoneData findAnimation(String name) {
        return (BoneData) this.getModelBundle().getResourceManager().getModelMap().get(name);
    }

    public StringRegistryHolder refreshAnimation() {
        return this.getModelBundle().getResourceManager().getCache();
    }

    @Override
    protected RenderMaterial createState() {
        return this.getModelBundle().getResourceManager().getRenderMaterial();
    }

    @Override
    protected void applyAnimation(float partialTicks, boolean isFirstPerson) {
        // Only the layer manager's optional value is set from the info; partialTicks and
        // isFirstPerson go unused.
        this.getLayerManager().setOptionalValue(this.modelInfo.getOptionalValue());
    }
}
