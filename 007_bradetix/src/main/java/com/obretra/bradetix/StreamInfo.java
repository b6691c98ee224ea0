package com.obretra.bradetix;

/**
 * The identification header of an Ogg audio stream: channels, sample rate and the samples to skip
 * at the start.
 */
public interface StreamInfo {
    int getChannelCount();

    int getSampleRateInt();

    int getPadding();
}
