package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The layer a model controller draws its animatable with (HeadPoseLayer): it resolves the
 * animatable's model, bones and texture, and poses the model it draws now. A model's bone layout
 * comes from its definition, which the native loader makes; until one is set there is none.
 */
public abstract class ResourceResolver<T extends Animatable<?>> {
    /**
     * The layout of the model drawn now (PlayerModelLayout of its ModelDefinition); none until a
     * model is loaded.
     */
    @Nullable
    protected PlayerModelLayout currentModel;

    public abstract ModelData lookupModel(String modelId);

    @Nullable
    public abstract ModelInfo2 findBone(String boneName, T animatable);

    public abstract String getKey(T animatable);

    @NotNull
    public abstract ResourceLocation getTexture(T animatable);

    public abstract boolean isEnabled();

    @Nullable
    public abstract BoneTransform getBone(String boneName);

    @Nullable
    public abstract ModelNode getNode(T animatable);

    /**
     * The base check of whether the layer draws: it draws while it is enabled.
     */
    public boolean shouldRenderLayer(T animatable, AnimationInput<?> animationInput, @NotNull ModelAttachment<T> modelAttachment) {
        return isEnabled();
    }

    /**
     * The bone layout of the model drawn now.
     */
    public PlayerModelLayout getCurrentModel() {
        return this.currentModel;
    }

    @Nullable
    public PlayerModelLayout getLayout() {
        return this.currentModel;
    }
}
