package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/**
 * A texture handed to the game's texture manager by TextureCache: its location once registered.
 */
public interface TextureReference {
    Optional<ResourceLocation> getLocation();
}
