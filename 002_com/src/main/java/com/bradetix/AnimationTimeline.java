package com.bradetix;

/**
 * The timeline of the animations an entity plays (what the animator exposes of its layer
 * manager's clock).
 */
public class AnimationTimeline {
}
