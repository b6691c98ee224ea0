package com.obretra.bradetix;

/**
 * The texture an expression's holder reports for the model it is drawn with.
 */
public interface TextureHandle {
}
