package com.obretra.bradetix;

/**
 * The client's side of the animation roulette once a slice is chosen.
 *
 * <p>No part says what stays open besides the screen, which its caller closes, so there is nothing
 * to close here.
 */
public final class AnimationRouletteHelper {
    public static void close() {
    }
}
