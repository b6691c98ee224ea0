package com.obretra.bradetix;

/**
 * The key a TextureProvider files each of its sub-textures under.
 */
public interface TextureKey {
}
