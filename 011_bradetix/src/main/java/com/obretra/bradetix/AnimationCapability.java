package com.obretra.bradetix;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * A player's animation capability on the client: the model it shows and the animations it plays.
 * The key handlers and screens look it up on the local player and do nothing when it is absent.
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
}
