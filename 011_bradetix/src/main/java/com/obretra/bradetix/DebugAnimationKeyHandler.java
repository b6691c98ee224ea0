package com.obretra.bradetix;

/**
 * The debug poses of the head layer (HeadPoseLayer): 0, the count a client starts with, poses
 * nothing; 1 to 5 each pose the root or head bone another way.
 */
public final class DebugAnimationKeyHandler {
    public static int pressCount = 0;

    private DebugAnimationKeyHandler() {
    }
}
