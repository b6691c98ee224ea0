/*
 * Represents a stream node of packet type 4, with no header and an empty body. The StreamPacket
 * constructor rejects any other type, and writePacket stores the tag as the first byte.
 * PrefixedStream builds such a payload from raw bytes by placing them after a four-byte prefix
 * whose first byte is the tag.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.OutputStream;

public class TypedPayload extends ValueNode implements StreamStatistics {

    public TypedPayload(StreamPacket packet) {
        super(packet, 4);
        // The high bit of the first header byte is masked off before comparing, so both 4 and 0x84
        // pass; any other value throws.
        byte type = (byte) (getHeader()[0] & 0x7F);
        if (type != 4) {
            throw new IllegalArgumentException("Invalid type " + type);
        }
    }

    public TypedPayload() {
    }

    @Override
    public int getPacketType() {
        return 4;
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    public void writePacket(byte[] buffer, int offset) {
        buffer[0] = 4;
        AsciiBytes.writeBytes(buffer, 1, offset);
    }

    @Override
    protected void writeBody(OutputStream output) {
    }

    protected static class PrefixedStream extends TypedStream {

        private TypedPayload inner;

        protected PrefixedStream(byte[] value) {
            super((byte) 4);
            // The value is copied from index 4 onward, leaving bytes 1 to 3 zero; for example, a
            // 10-byte value yields a 14-byte array whose byte 0 holds the type tag 4.
            byte[] initData = new byte[value.length + 4];
            initData[0] = 4;
            System.arraycopy(value, 0, initData, 4, value.length);
            this.inner = new TypedPayload(new StreamPacket(initData));
        }

        @Override
        public byte[] readBytes() {
            // Returns the wrapped payload's header bytes, not the value array passed to the
            // constructor.
            return this.inner.getHeader();
        }

        @Override
        protected void writeDirect(OutputStream output) throws IOException {
            throw new IllegalStateException("Must not call directly");
        }

        public TypedPayload getPayload() {
            return this.inner;
        }
    }
}
