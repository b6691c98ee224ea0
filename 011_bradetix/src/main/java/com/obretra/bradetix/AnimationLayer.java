package com.obretra.bradetix;

/**
 * A layer of a model controller's animation output: its debug layer (DebugOutput, the local
 * player's chat) while the model debug mode is on.
 */
public interface AnimationLayer {
}
