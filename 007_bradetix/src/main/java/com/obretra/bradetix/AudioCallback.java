package com.obretra.bradetix;

import java.nio.ByteBuffer;

/**
 * Receives each block of PCM a stream returns, then the end of the stream once.
 */
public interface AudioCallback {
    void onData(ByteBuffer data);

    void onEndOfStream();
}
