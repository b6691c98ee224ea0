/*
 * Mod entry point: registers the server config spec, then wires the parties-and-claims integration
 * only when that mod is loaded, telling it whether this side is the client.
 */
package io.github.lorsavo.lightmanscompat;

import io.github.lorsavo.lightmanscompat.opac.OpenPartiesAndClaimsNode;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("lightmanscompat")
public class LightmansCompat {

    public LightmansCompat(IEventBus modEventBus, ModContainer modContainer, Dist dist) {
        modContainer.registerConfig(ModConfig.Type.SERVER, NodeConfig.SPEC);
        // With the other mod absent, only the config is registered.
        if (ModList.get().isLoaded(OpenPartiesAndClaimsNode.OPAC_MODID))
            OpenPartiesAndClaimsNode.setup(modEventBus, dist.isClient());
    }
}
