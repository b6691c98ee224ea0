package com.obretra.bradetix;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * The server player's starred models capability: the names of the models the player marked.
 */
public final class StarredModelsCapabilityProvider {
    public static final Capability<StarredModelsCapability> STARRED_MODELS_CAP = CapabilityManager.get(new CapabilityToken<>() {
    });

    private StarredModelsCapabilityProvider() {
    }
}
