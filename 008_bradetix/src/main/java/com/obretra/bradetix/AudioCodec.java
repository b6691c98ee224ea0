/*
 * Lists the audio codec kinds, with UNDEFINED for no codec.
 */
package com.obretra.bradetix;

public enum AudioCodec {
    UNDEFINED,
    VORBIS,
    OPUS
}
