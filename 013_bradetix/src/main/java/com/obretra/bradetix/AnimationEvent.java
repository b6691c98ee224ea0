package com.obretra.bradetix;

/**
 * An event keyed to a time in an animation (AnimationData2.events).
 */
public class AnimationEvent {
}
