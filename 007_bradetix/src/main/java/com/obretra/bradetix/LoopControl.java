/*
 * Declares three constants, CONTINUE, STOP and PAUSE, with no further behaviour.
 */
package com.obretra.bradetix;

public enum LoopControl {
    CONTINUE,
    STOP,
    PAUSE
}
