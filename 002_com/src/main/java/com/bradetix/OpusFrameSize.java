/*
 * Lists Opus frame-size options: unknown, argument-selected, fixed 2.5 to 60 ms, and variable.
 */
package com.bradetix;

public enum OpusFrameSize {
    OPUS_FRAMESIZE_UNKNOWN,
    OPUS_FRAMESIZE_ARG,
    OPUS_FRAMESIZE_2_5_MS,
    OPUS_FRAMESIZE_5_MS,
    OPUS_FRAMESIZE_10_MS,
    OPUS_FRAMESIZE_20_MS,
    OPUS_FRAMESIZE_40_MS,
    OPUS_FRAMESIZE_60_MS,
    OPUS_FRAMESIZE_VARIABLE
}
