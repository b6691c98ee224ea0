package com.obretra.bradetix;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * A texture handed to the game's texture manager by TextureCache: its location once registered.
 */
public interface TextureReference {
    Optional<ResourceLocation> getLocation();

    /**
     * Gives the location each time it is asked (null until registered).
     */
    default Supplier<ResourceLocation> getProvider() {
        return () -> getLocation().orElse(null);
    }
}
