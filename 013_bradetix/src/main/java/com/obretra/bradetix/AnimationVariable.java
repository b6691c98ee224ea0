package com.obretra.bradetix;

/**
 * A variable an animation declares (AnimationData2.variables).
 */
public class AnimationVariable {
}
