package com.obretra.bradetix;

/**
 * What an animation layer's FlowHandler decided: CONTINUE keeps the animation it set (or lets the
 * layer go on), STOP ends the layer's animation for this update.
 */
public enum FlowResult {
    CONTINUE,
    STOP
}
