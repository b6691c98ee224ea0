/*
 * A value node of packet type 7 that has a header. writePacket passes the array, 3 and i to
 * ArrayUtils2.fill, and the body is the single byte 1.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayValue extends ValueNode implements StreamStatistics, OggPacketInterface {

    public ByteArrayValue(StreamPacket streamPacket) {
        super(streamPacket, 7);
    }

    public ByteArrayValue() {
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    @Override
    public int getPacketType() {
        return 7;
    }

    @Override
    public void writePacket(byte[] bArr, int i) {
        ArrayUtils2.fill(bArr, 3, i);
    }

    @Override
    public void writeBody(OutputStream outputStream) {
        try {
            // The IOException is rethrown unchecked, so callers never see a checked exception.
            outputStream.write(1);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
