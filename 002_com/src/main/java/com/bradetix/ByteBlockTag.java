/*
 * A value node of packet type 4 with no header and an empty body; writePacket stores the type byte
 * 4 and then the length, written by AsciiBytes from offset 1. PrefixedView turns raw bytes into a
 * type 4 stream by wrapping them in a prefixed packet for a ByteBlockTag and returning that tag's
 * getHeader() from readBytes, while direct writing is refused.
 */
package com.bradetix;

import com.obretra.bradetix.AsciiBytes;
import com.obretra.bradetix.StreamPacket;
import com.obretra.bradetix.StreamStatistics;
import com.obretra.bradetix.TypedStream;
import com.obretra.bradetix.ValueNode;

import java.io.IOException;
import java.io.OutputStream;

public class ByteBlockTag extends ValueNode implements StreamStatistics {
    public ByteBlockTag(StreamPacket settings) {
        super(settings, 4);
        byte type = getHeader()[0];
        // The first header byte must be 4; any other type fails with IllegalArgumentException.
        if(type != 4) {
            throw new IllegalArgumentException("Invalid type " + type);
        }
    }

    public ByteBlockTag() {
        super();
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
    public void writePacket(byte[] clearBytes, int length) {
        clearBytes[0] = 4;
        AsciiBytes.writeBytes(clearBytes, 1, length);
    }

    @Override
    protected void writeBody(OutputStream stream) {
        // noop
    }

    protected static class PrefixedView extends TypedStream {
        private ByteBlockTag delegate;

        protected PrefixedView(byte[] bytes) {
            super((byte) 4);
            // Example: 10 input bytes give a 14-byte array where byte 0 is 4, bytes 1 to 3 stay
            // zero, and the input fills bytes 4 to 13.
            final byte[] prefixed = new byte[bytes.length + 4];
            prefixed[0] = 4;
            System.arraycopy(bytes, 0, prefixed, 4, bytes.length);
            delegate = new ByteBlockTag(new StreamPacket(prefixed));
        }

        @Override
        public byte[] readBytes() {
            return delegate.getHeader();
        }

        @Override
        protected void writeDirect(OutputStream stream) throws IOException {
            // The bytes come from the delegate through readBytes, so this path throws.
            throw new IllegalStateException("Must not call directly");
        }

        public ByteBlockTag getInner() {
            return delegate;
        }
    }
}
