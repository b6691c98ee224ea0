package com.obretra.bradetix;

/**
 * A model's texture table (the native model loader fills it; nothing in Java reads it).
 */
public class TextureRegistry {
}
