package com.obretra.bradetix;

/**
 * What BufferSourceMixin adds to the game's buffer source: drawing out every buffer at once (before
 * a held item is drawn again over a swinging hand).
 */
public interface ModelRenderHook {
    void endAllBuffers();
}
