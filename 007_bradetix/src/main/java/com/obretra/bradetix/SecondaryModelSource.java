package com.obretra.bradetix;

/**
 * A second model an entity is drawn with (for example what it rides): its texture.
 */
public interface SecondaryModelSource {
    TextureHandle getTexture();
}
