package com.obretra.bradetix;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * The server player's owned models capability: the names of the models the player may use.
 */
public final class OwnedModelsCapabilityProvider {
    public static final Capability<OwnedModelsCapability> OWNED_MODELS_CAP = CapabilityManager.get(new CapabilityToken<>() {
    });

    private OwnedModelsCapabilityProvider() {
    }
}
