/*
 * Four animation phases: idle, transitioning in, running, and transitioning out.
 */
package com.obretra.bradetix;

public enum AnimationState {
    IDLE,
    BEGINNING_TRANSITION,
    RUNNING,
    ENDING_TRANSITION;
}
