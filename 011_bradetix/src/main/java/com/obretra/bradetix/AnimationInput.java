package com.obretra.bradetix;

/**
 * What a model's animation reads in one frame for its animatable (the layers' shouldRenderLayer
 * gets it with the frame's ModelAttachment).
 */
public class AnimationInput<T> {
}
