/*
 * Declares three consecutive int option constants, 128 to 130, on top of AudioChunk.
 */
package com.obretra.bradetix;

public interface ModeConstants extends AudioChunk {
    int OPTION_ONE = 128;
    int OPTION_TWO = 129;
    int OPTION_THREE = 130;
}
