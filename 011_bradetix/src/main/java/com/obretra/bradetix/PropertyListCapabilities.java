package com.obretra.bradetix;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * A server player's copy of the named values its client's model sends (PropertyListPacket).
 */
public interface PropertyListCapabilities {
    Capability<PropertyListCapabilities> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    void apply(PropertyListPacket packet);
}
