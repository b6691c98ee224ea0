/*
 * Lists Opus application modes, with an extra constant for the unimplemented case.
 */
package com.bradetix;

public enum OpusApplication {
    OPUS_APPLICATION_UNIMPLEMENTED,
    OPUS_APPLICATION_VOIP,
    OPUS_APPLICATION_AUDIO,
    OPUS_APPLICATION_RESTRICTED_LOWDELAY
}
