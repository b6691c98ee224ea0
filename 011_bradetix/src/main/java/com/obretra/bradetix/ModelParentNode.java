package com.obretra.bradetix;

/**
 * The animation node a ModelAttachment is posed under in a frame (AnimationController sets it).
 */
public class ModelParentNode<T extends Animatable<?>> {
}
