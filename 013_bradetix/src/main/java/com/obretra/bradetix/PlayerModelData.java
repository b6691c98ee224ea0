package com.obretra.bradetix;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;

/**
 * What a player's model is drawn with: the player, the model's location (its main file), the extra
 * animation picked, the texture, and its size relative to the default model.
 */
public class PlayerModelData implements CachedModel, AnimatableModel {
    private PlayerEntity player;
    private ResourceLocation location;
    private String model = "";
    private ResourceLocation texture;
    private float widthScale = 1.0f;
    private float heightScale = 1.0f;

    public PlayerEntity getPlayer() {
        return player;
    }

    public void setPlayer(PlayerEntity player) {
        this.player = player;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    public void setLocation(ResourceLocation location) {
        this.location = location;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public ResourceLocation getTexture() {
        return texture;
    }

    public void setTexture(ResourceLocation texture) {
        this.texture = texture;
    }

    public float getWidthScale() {
        return widthScale;
    }

    public float getHeightScale() {
        return heightScale;
    }

    public void setScale(float widthScale, float heightScale) {
        this.widthScale = widthScale;
        this.heightScale = heightScale;
    }

    // The Forge 1.19 form (006): the player, the model's main part and the texture in that version's
    // names, the animation a preview plays, and its animation data.
    private final AnimationDataRegistry factory = new AnimationDataHolder(this);
    private net.minecraft.world.entity.player.Player owner;
    private net.minecraft.resources.ResourceLocation mainPath;
    private net.minecraft.resources.ResourceLocation textureLocation;
    private String animation = "";

    public void setPlayer(net.minecraft.world.entity.player.Player player) {
        this.owner = player;
    }

    public net.minecraft.resources.ResourceLocation getMainPath() {
        return mainPath;
    }

    public void setMainPath(net.minecraft.resources.ResourceLocation mainPath) {
        this.mainPath = mainPath;
    }

    public net.minecraft.resources.ResourceLocation getTextureLocation() {
        return textureLocation;
    }

    public void setTexture(net.minecraft.resources.ResourceLocation texture) {
        this.textureLocation = texture;
    }

    public boolean isPlaying(String animation) {
        return this.animation.equals(animation);
    }

    public void play(String animation) {
        this.animation = animation;
    }

    /**
     * No animation controllers are registered: none exists for this model.
     */
    @Override
    public void registerControllers(ParamContext paramContext) {
    }

    @Override
    public AnimationDataRegistry getFactory() {
        return factory;
    }
}
