package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * A player's animation capability on the client: the model it shows and the animations it plays.
 * The key handlers and screens look it up on the local player and do nothing when it is absent;
 * the render handlers draw the player, arm and hand from it (its model, its animated player, its
 * texture).
 */
public interface AnimationCapability {
    Capability<AnimationCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    /**
     * Moves the roulette to its next stage, "n->1", "1->2" or "2->n".
     */
    void applyRouletteTransition(String transition);

    void playAnimation(String name);

    /**
     * Plays the animation of the player's model by its name.
     */
    void play(String name);

    String getModelId();

    /**
     * Shows the model with the texture.
     */
    void setModel(String modelId, String textureId);

    /**
     * Whether the player is drawn with its model (instead of the game's player).
     */
    boolean isModelActive();

    /**
     * The name of the model the player shows.
     */
    String getCurrentModel();

    /**
     * The animated player the model is drawn for.
     */
    AnimatedEntity getAnimatedEntity();

    boolean hasCustomModel();

    /**
     * The texture of the default model.
     */
    ResourceLocation getDefaultModel();

    boolean hasCustomTexture();

    ResourceLocation getCustomTexture();

    /**
     * The player's model cache (the model it shows now), whose changed values are sent.
     */
    IModelCache getModelCache();

    /**
     * Whether the player's animation selection changed since it was last cleared.
     */
    boolean isDirty();

    void clearDirty();

    /**
     * The player's animation layers, which run expressions on it.
     */
    RenderLayerManager<?> getLayer();
}
