/*
 * Represents the header packet whose type byte is 5, which createPacket builds from a stream; it
 * reports a seven-byte frame and reads its packet index from byte 8 of the data.
 */
package com.bradetix;

import com.obretra.bradetix.ArrayUtils2;
import com.obretra.bradetix.AsciiBytes;
import com.obretra.bradetix.IndexedPacket;
import com.obretra.bradetix.OggPacketBaseWithHeader;
import com.obretra.bradetix.StreamPacket;

public class AudioHeaderPacket extends OggPacketBaseWithHeader
        implements IndexedPacket, AudioCodec {

    public AudioHeaderPacket(StreamPacket stream) {
        super(stream);
    }

    public AudioHeaderPacket() {
    }

    @Override
    public int getFrameSize() {
        return 7;
    }

    @Override
    public void decodeFrame(byte[] buffer, int frameSize) {
        ArrayUtils2.fill(buffer, 5, frameSize);
    }

    /** Value read from byte 8 plus one, or 0 when the data is missing or too short. */
    @Override
    public int getPacketIndex() {
        var buffer = getBytes();
        // Starting at -1 makes missing or short data give 0; byte 255 gives 256.
        var value = -1;
        if (buffer != null && buffer.length >= 10) {
            value = AsciiBytes.unsigned(buffer[8]);
        }
        return value + 1;
    }
}
