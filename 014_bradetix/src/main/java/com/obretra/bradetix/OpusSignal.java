/*
 * Four signal type values: unknown, auto, voice and music.
 */
package com.obretra.bradetix;

public enum OpusSignal {
    OPUS_SIGNAL_UNKNOWN,
    OPUS_SIGNAL_AUTO,
    OPUS_SIGNAL_VOICE,
    OPUS_SIGNAL_MUSIC
}
