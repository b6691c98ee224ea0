package com.obretra.bradetix;

/**
 * The animation state of a player a PlayerAnimateEvent is about (the player's render state).
 */
public interface PlayerAnimationState {
}
