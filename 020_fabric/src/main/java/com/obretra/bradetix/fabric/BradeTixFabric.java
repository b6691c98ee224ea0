/*
 * Fabric mod entry point that runs the shared BradeTix setup, then registers the Fabric capability
 * hooks.
 */
package com.obretra.bradetix.fabric;

import com.obretra.bradetix.BradeTix;

import net.fabricmc.api.ModInitializer;

public final class BradeTixFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        BradeTix.init();
        FabricCapabilityHooks.register();
    }
}
