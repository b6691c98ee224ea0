package com.obretra.bradetix;

/**
 * The model an entity is drawn with, as an expression's holder sees it: its texture.
 */
public interface ModelSource {
    TextureHandle getTexture();
}
