package com.bradetix;

/**
 * Mutable encoder configuration state.
 * Holds all encoder settings and provides validation logic.
 */
class EncoderConfig {
    /** Minimum number of channels (1-2) */
    int channelsMin = 0;
    /** Maximum number of channels (1-2) */
    int channelsMax = 0;
    /** Sample rate in Hz (8000, 12000, 16000, 24000, 32000, 44100, 48000) */
    int sampleRate = 0;
    /** Maximum bandwidth in Hz */
    int maxBandwidth = 0;
    /** Minimum bandwidth in Hz */
    int minBandwidth = 0;
    /** Target bandwidth in Hz (8000, 12000, 16000) */
    int bandwidth = 0;
    /** Frame duration in milliseconds (10, 20, 40, 60) */
    int frameDurationMs = 0;
    int bitrateMin = 0;
    /** Packet loss estimate percentage (0-100) */
    int lossPercent = 0;
    /** Encoder complexity (0-10) */
    int complexity = 0;

    /**
     * validate only accepts 0 or 1.
     */
    int useVbr = 0;
    /** Enable forward error correction (0=disabled, 1=enabled) */
    int useFec = 0;
    /** Enable discontinuous transmission (0=disabled, 1=enabled) */
    int useDtx = 0;
    /**
     * validate does not check any field from here down.
     */
    int bitrate = 0;
    int packetSize = 0;
    int sampleFormat = 0;
    int codecType = 0;
    int maxPacketSize = 0;
    int gain = 0;
    int channelMapping = 0;
    int applicationMode = 0;
    int streamCount = 0;

    /**
     * Resets all configuration values to zero.
     */
    void resetDefaults() {
        // After a reset validate always fails, because a sample rate of 0 is rejected by the first
        // check.
        channelsMin = 0;
        channelsMax = 0;
        sampleRate = 0;
        maxBandwidth = 0;
        minBandwidth = 0;
        bandwidth = 0;
        frameDurationMs = 0;
        bitrateMin = 0;
        lossPercent = 0;
        complexity = 0;
        useVbr = 0;
        useFec = 0;
        useDtx = 0;
        bitrate = 0;
        packetSize = 0;
        sampleFormat = 0;
        codecType = 0;
        maxPacketSize = 0;
        gain = 0;
        channelMapping = 0;
        applicationMode = 0;
        streamCount = 0;
    }

    /**
     * Validates all configuration parameters.
     *
     * @return a ValidationResult code indicating success or the specific validation error
     */
    int validate() {
        // Validate sample rate
        if (sampleRate != 8000 && sampleRate != 12000 && sampleRate != 16000 && sampleRate != 24000 &&
                sampleRate != 32000 && sampleRate != 44100 && sampleRate != 48000) {
            FixedPointMath.setValid(false);
            return ValidationResult.INVALID_SAMPLE_RATE;
        }

        // Validate bandwidth
        if  (bandwidth != 8000 && bandwidth != 12000 && bandwidth != 16000 ||
                maxBandwidth != 8000 && maxBandwidth != 12000 && maxBandwidth != 16000 ||
                minBandwidth != 8000 && minBandwidth != 12000 && minBandwidth != 16000 ||
                minBandwidth > bandwidth || maxBandwidth < bandwidth || minBandwidth > maxBandwidth) {
            // Reached when any of the three bandwidths is not 8000, 12000 or 16000, or when they
            // do not satisfy min <= bandwidth <= max. For example, min 16000 with bandwidth 12000
            // fails.
            FixedPointMath.setValid(false);
            return ValidationResult.INVALID_SAMPLE_RATE; // Same error code as the sample rate check
        }

        // Validate frame duration
        if ((frameDurationMs != 10) && (frameDurationMs != 20) && (frameDurationMs != 40) && (frameDurationMs != 60)) {
            FixedPointMath.setValid(false);
            return ValidationResult.INVALID_FRAME_DURATION;
        }

        // Validate loss percentage
        if (lossPercent < 0 || lossPercent > 100) {
            FixedPointMath.setValid(false);
            return ValidationResult.INVALID_LOSS_PERCENT;
        }

        // Validate FEC
        if (useFec < 0 || useFec > 1) {
            FixedPointMath.setValid(false);
            return ValidationResult.INVALID_FEC;
        }

        // Validate DTX
        if (useDtx < 0 || useDtx > 1) {
            FixedPointMath.setValid(false);
            return ValidationResult.INVALID_DTX;
        }

        // Validate VBR
        if (useVbr < 0 || useVbr > 1) {
            FixedPointMath.setValid(false);
            return ValidationResult.INVALID_VBR;
        }

        // Validate channels
        if (channelsMin < 1 || channelsMin > 2) {
            FixedPointMath.setValid(false);
            return ValidationResult.INVALID_CHANNELS;
        }

        if (channelsMax < 1 || channelsMax > 2) {
            FixedPointMath.setValid(false);
            return ValidationResult.INVALID_CHANNELS;
        }

        if (channelsMax < channelsMin) {
            FixedPointMath.setValid(false);
            return ValidationResult.INVALID_CHANNELS;
        }

        // Validate complexity
        if (complexity < 0 || complexity > 10) {
            FixedPointMath.setValid(false);
            return ValidationResult.INVALID_COMPLEXITY;
        }

        // Success only returns VALID. It does not set the FixedPointMath valid flag back to true.
        return ValidationResult.VALID;
    }
}
