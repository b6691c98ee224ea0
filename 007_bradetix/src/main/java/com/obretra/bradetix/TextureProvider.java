/*
 * Contract for objects that expose a map of textures keyed by TextureKey.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

public interface TextureProvider {
    Map<TextureKey, ? extends AbstractTexture> getTextures();
}
