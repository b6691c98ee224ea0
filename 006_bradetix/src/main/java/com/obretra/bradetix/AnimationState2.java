/*
 * Integer codes for animation states, numbered 0 through 4.
 */
package com.obretra.bradetix;

public final class AnimationState2 {

    public static final int IDLE = 0;
    public static final int WALK = 1;
    public static final int RUN = 2;
    public static final int JUMP = 3;
    public static final int SWIM = 4;
}
