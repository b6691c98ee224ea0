/*
 * Extends AudioChunk with a frame size query and a call that decodes one frame from a byte array
 * at an offset.
 */
package com.bradetix;

import com.obretra.bradetix.AudioChunk;

public interface AudioCodec extends AudioChunk {
    public static final int MODE_1 = 1;
    public static final int MODE_3 = 3;
    public static final int MODE_5 = 5;
    public static final int MODE_7 = 7;
    public static final int MODE_0 = 0;

    public int getFrameSize();

    public void decodeFrame(byte[] data, int offset);
}
