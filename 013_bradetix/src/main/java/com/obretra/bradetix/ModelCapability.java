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
}
