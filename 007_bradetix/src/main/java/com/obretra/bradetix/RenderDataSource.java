package com.obretra.bradetix;

/**
 * Render data an expression reads through its entity holder (EntityWrapper.getActiveTexture).
 */
public interface RenderDataSource {
}
