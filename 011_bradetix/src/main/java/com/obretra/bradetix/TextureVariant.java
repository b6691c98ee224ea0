/*
 * Gives each texture variant a suffix. withSuffix appends it to the location's second part, so
 * "stone" with NORMAL becomes "stone_n".
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;

public enum TextureVariant {
    NORMAL("_n"), SPECULAR("_s");

    private final String suffix;

    TextureVariant(String suffix) {
        this.suffix = suffix;
    }

    public ResourceLocation withSuffix(ResourceLocation location) {
        return new ResourceLocation(location.m_135827_(), location.m_135815_() + suffix);
    }
}
