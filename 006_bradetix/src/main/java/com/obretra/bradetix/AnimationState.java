/*
 * Names three animation states; the empty private constructor is what Java already implies for any
 * enum.
 */
package com.obretra.bradetix;

public enum AnimationState {

    RUNNING, TRANSITIONING, STOPPED;

    private AnimationState() {
    }
}
