/*
 * Holds the handle for ModelInfoCapability, obtained from CapabilityManager by type token; the
 * class has no instances.
 */
package com.obretra.bradetix;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * The server player's model info capability.
 */
public final class ModelInfoCapabilityProvider {
    /**
     * The anonymous CapabilityToken subclass keeps the generic type at runtime, so
     * CapabilityManager.get can resolve it.
     */
    public static final Capability<ModelInfoCapability> MODEL_INFO_CAP = CapabilityManager.get(new CapabilityToken<>() {
    });

    private ModelInfoCapabilityProvider() {
    }
}
