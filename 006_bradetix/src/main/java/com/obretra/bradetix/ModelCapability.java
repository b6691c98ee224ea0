package com.obretra.bradetix;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/**
 * A player's model (model and texture locations, whether it is shown) and the animation it plays:
 * one from the model's set, or one of its extra animations (the roulette's extra0 to extra7).
 */
public class ModelCapability {
    private static final ResourceLocation DEFAULT_MODEL = new ResourceLocation(BradeTix.MOD_ID, "default");
    private static final ResourceLocation DEFAULT_TEXTURE = ResourcePaths.appendPath(DEFAULT_MODEL, "default.png");

    private ResourceLocation modelId = DEFAULT_MODEL;
    private ResourceLocation texture = DEFAULT_TEXTURE;
    private boolean enabled = true;
    private String animation = "";
    private String extra = "";
    private boolean syncNeeded;

    public ResourceLocation getModelId() {
        return modelId;
    }

    public ResourceLocation getTexture() {
        return texture;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setModel(ResourceLocation modelId, ResourceLocation texture) {
        this.modelId = modelId;
        this.texture = texture;
    }

    /**
     * The model and texture a player chose (on the server).
     */
    public void setSelection(ResourceLocation modelId, ResourceLocation texture) {
        setModel(modelId, texture);
    }

    /**
     * The animation played now: an extra one while set, else the one from play.
     */
    public String getDefaultAnimation() {
        return extra.isEmpty() ? animation : extra;
    }

    public void play(String animation) {
        this.animation = animation;
    }

    public void stop() {
        this.animation = "";
    }

    public void setExtra(String extra) {
        this.extra = extra;
        this.syncNeeded = true;
    }

    public void resetExtra() {
        this.extra = "";
        this.syncNeeded = false;
    }

    /**
     * Whether an extra animation plays, which moving ends (the client then tells the server).
     */
    public boolean needsSync() {
        return syncNeeded;
    }

    /**
     * On the client: an extra animation was picked (the server plays it).
     */
    public void markSyncNeeded() {
        this.syncNeeded = true;
    }

    /**
     * The animations of the model worn, by name (none before the model is loaded).
     */
    public ModelInfo2 getModelMap() {
        ModelInfo2 animations = ModelRegistry.getInstance().getModels().get(ResourcePaths.toMainPath(modelId));
        return animations != null ? animations : new ModelInfo2();
    }

    public void copyFrom(ModelCapability other) {
        this.modelId = other.modelId;
        this.texture = other.texture;
        this.enabled = other.enabled;
        this.animation = other.animation;
        this.extra = other.extra;
        this.syncNeeded = other.syncNeeded;
    }

    public CompoundTag saveToTag() {
        CompoundTag tag = new CompoundTag();
        tag.putString("model", modelId.toString());
        tag.putString("texture", texture.toString());
        tag.putString("enabled", String.valueOf(enabled));
        tag.putString("animation", animation);
        tag.putString("extra", extra);
        return tag;
    }

    public void loadFromTag(CompoundTag tag) {
        if (tag.contains("model")) {
            this.modelId = new ResourceLocation(tag.getString("model"));
            this.texture = new ResourceLocation(tag.getString("texture"));
            this.enabled = Boolean.parseBoolean(tag.getString("enabled"));
            this.animation = tag.getString("animation");
            this.extra = tag.getString("extra");
        }
    }

    /**
     * The tag sent with a sync packet (as saved).
     */
    public CompoundTag writeTag() {
        return saveToTag();
    }

    public void readTag(CompoundTag tag) {
        loadFromTag(tag);
    }
}
