package com.obretra.bradetix;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * A server player's model capability: the id of the model the player has chosen, or none.
 */
public interface ModelCapabilities {
    Capability<ModelCapabilities> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    String getModelId();

    void setModelId(String modelId);

    void clear();
}
