package com.obretra.bradetix;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;

/**
 * A player's model state, kept as a capability: the model and the texture chosen for it, the extra
 * animation picked on the roulette (none until one is picked), and the animation a command plays.
 */
public class ModelCapability {
    private static final ResourceLocation DEFAULT_MODEL = new ResourceLocation("yes_steve_model", "default");
    private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation("yes_steve_model", "default/default.png");

    private ResourceLocation location = DEFAULT_MODEL;
    private ResourceLocation texture = DEFAULT_TEXTURE;
    private String extraAnimation = "";
    private String animation = "";
    private boolean playing;

    public ResourceLocation getLocation() {
        return location;
    }

    /**
     * The texture the model is drawn with.
     */
    public ResourceLocation getModelData() {
        return texture;
    }

    /**
     * Chooses a model and its texture.
     */
    public void put(ResourceLocation model, ResourceLocation texture) {
        this.location = model;
        this.texture = texture;
    }

    /**
     * Chooses a model and its texture (as put; the name the model screens' buttons call).
     */
    public void setModel(ResourceLocation model, ResourceLocation texture) {
        put(model, texture);
    }

    /**
     * The extra animation picked on the roulette ("extra0" to "extra7"), empty when none is.
     */
    public String getModel() {
        return extraAnimation;
    }

    public void setModel(String extraAnimation) {
        this.extraAnimation = extraAnimation;
    }

    public boolean isIndexSet() {
        return !extraAnimation.isEmpty();
    }

    /**
     * Clears the extra animation, as moving does.
     */
    public void reset() {
        extraAnimation = "";
    }

    /**
     * Plays an animation by name until stopped.
     */
    public void load(String animation) {
        this.animation = animation;
        this.playing = true;
    }

    public void stop() {
        playing = false;
        played = "";
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getAnimation() {
        return animation;
    }

    public void copyFrom(ModelCapability other) {
        location = other.location;
        texture = other.texture;
        extraAnimation = other.extraAnimation;
        animation = other.animation;
        playing = other.playing;
        modelId = other.modelId;
        modelTexture = other.modelTexture;
        enabled = other.enabled;
        played = other.played;
        extra = other.extra;
    }

    public CompoundNBT toNBT() {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74778_a("model", location.toString());
        nbt.func_74778_a("texture", texture.toString());
        nbt.func_74778_a("extra", extraAnimation);
        nbt.func_74778_a("animation", animation);
        nbt.func_74757_a("playing", playing);
        return nbt;
    }

    public void fromNBT(CompoundNBT nbt) {
        location = new ResourceLocation(nbt.func_74779_i("model"));
        texture = new ResourceLocation(nbt.func_74779_i("texture"));
        extraAnimation = nbt.func_74779_i("extra");
        animation = nbt.func_74779_i("animation");
        playing = nbt.func_74767_n("playing");
    }

    public CompoundNBT serialize() {
        return toNBT();
    }

    public void deserialize(CompoundNBT nbt) {
        fromNBT(nbt);
    }

    public static class Storage implements Capability.IStorage<ModelCapability> {
        @Override
        public INBT writeNBT(Capability<ModelCapability> capability, ModelCapability instance, Direction side) {
            return instance.toNBT();
        }

        @Override
        public void readNBT(Capability<ModelCapability> capability, ModelCapability instance, Direction side, INBT nbt) {
            instance.fromNBT((CompoundNBT) nbt);
        }
    }

    // The Forge 1.19 form (006): the model and texture in that version's names, whether it is shown,
    // the animation played (play, stop) and the extra one (the roulette's extra0 to extra7).
    private static final net.minecraft.resources.ResourceLocation DEFAULT_MODEL_ID = new net.minecraft.resources.ResourceLocation(BradeTix.MOD_ID, "default");
    private static final net.minecraft.resources.ResourceLocation DEFAULT_TEXTURE_ID = ResourcePaths.appendPath(DEFAULT_MODEL_ID, "default.png");

    private net.minecraft.resources.ResourceLocation modelId = DEFAULT_MODEL_ID;
    private net.minecraft.resources.ResourceLocation modelTexture = DEFAULT_TEXTURE_ID;
    private boolean enabled = true;
    private String played = "";
    private String extra = "";
    private boolean syncNeeded;

    public net.minecraft.resources.ResourceLocation getModelId() {
        return modelId;
    }

    public net.minecraft.resources.ResourceLocation getTexture() {
        return modelTexture;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setModel(net.minecraft.resources.ResourceLocation modelId, net.minecraft.resources.ResourceLocation texture) {
        this.modelId = modelId;
        this.modelTexture = texture;
    }

    /**
     * The model and texture a player chose (on the server).
     */
    public void setSelection(net.minecraft.resources.ResourceLocation modelId, net.minecraft.resources.ResourceLocation texture) {
        setModel(modelId, texture);
        this.syncNeeded = true;
    }

    /**
     * The animation played now: an extra one while set, else the one from play.
     */
    public String getDefaultAnimation() {
        return extra.isEmpty() ? played : extra;
    }

    public void play(String animation) {
        this.played = animation;
        this.syncNeeded = true;
    }

    public void setExtra(String extra) {
        this.extra = extra;
        this.syncNeeded = true;
    }

    public void resetExtra() {
        this.extra = "";
        this.syncNeeded = true;
    }

    /**
     * On the server: the model data changed since it was last sent to the clients. On the client:
     * an extra animation was picked, which moving ends (the client then tells the server).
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
     * The change was sent (the server's model data to the clients; the client's end of the extra
     * animation to the server).
     */
    public void setSynced() {
        this.syncNeeded = false;
    }

    /**
     * The animations of the model worn, by name (none before the model is loaded).
     */
    public ModelInfo2 getModelMap() {
        ModelInfo2 animations = ModelRegistry.getInstance().getModels().get(ResourcePaths.toMainPath(modelId));
        return animations != null ? animations : new ModelInfo2();
    }

    public net.minecraft.nbt.CompoundTag saveToTag() {
        net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
        tag.putString("model", modelId.toString());
        tag.putString("texture", modelTexture.toString());
        tag.putString("enabled", String.valueOf(enabled));
        tag.putString("animation", played);
        tag.putString("extra", extra);
        return tag;
    }

    public void loadFromTag(net.minecraft.nbt.CompoundTag tag) {
        if (tag.contains("model")) {
            this.modelId = new net.minecraft.resources.ResourceLocation(tag.getString("model"));
            this.modelTexture = new net.minecraft.resources.ResourceLocation(tag.getString("texture"));
            this.enabled = Boolean.parseBoolean(tag.getString("enabled"));
            this.played = tag.getString("animation");
            this.extra = tag.getString("extra");
        }
    }

    /**
     * The tag sent with a sync packet (as saved).
     */
    public net.minecraft.nbt.CompoundTag writeTag() {
        return saveToTag();
    }

    public void readTag(net.minecraft.nbt.CompoundTag tag) {
        loadFromTag(tag);
    }
}
