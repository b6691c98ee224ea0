package com.obretra.bradetix;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;

/**
 * What a player's model is drawn with: the player, the model's location (its main file), the extra
 * animation picked, the texture, and its size relative to the default model.
 */
public class PlayerModelData implements CachedModel {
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
}
