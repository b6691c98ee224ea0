package com.obretra.bradetix;

/**
 * A model's animation files (the native model loader fills it; nothing in Java reads it).
 */
public class AnimationSet {
}
