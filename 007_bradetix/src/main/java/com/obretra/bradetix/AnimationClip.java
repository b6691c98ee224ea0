package com.obretra.bradetix;

/**
 * One named animation of a loaded model, as an entity's animation layers look it up
 * (EntityAnimationHandler.findModelPart).
 */
public interface AnimationClip {
}
