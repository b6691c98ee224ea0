/*
 * Mutable holder pairing an AnimationClip with looping, reversed and blending flags; the
 * constructor takes the flags first and the clip last.
 */
package com.obretra.bradetix;

public class AnimationOptions {
    public AnimationClip animation;
    public boolean looping;
    public boolean reversed;
    public boolean blending;

    public AnimationOptions(boolean looping, boolean reversed, boolean blending, AnimationClip animation) {
        this.looping = looping;
        this.reversed = reversed;
        this.blending = blending;
        this.animation = animation;
    }
}
