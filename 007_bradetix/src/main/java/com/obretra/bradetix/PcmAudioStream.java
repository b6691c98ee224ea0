package com.obretra.bradetix;

import net.minecraft.client.sounds.AudioStream;

/**
 * A PCM audio stream that also tells whether it has been closed.
 */
public interface PcmAudioStream extends AudioStream {
    boolean isClosed();
}
