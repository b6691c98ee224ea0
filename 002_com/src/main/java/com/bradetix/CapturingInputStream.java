/*
 * Wraps another input stream and records into an in-memory buffer each byte that either read
 * method hands back. The whole history can then be fetched as an array.
 */
package com.bradetix;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Keeps a copy of every byte read through this stream
public class CapturingInputStream extends FilterInputStream {
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public CapturingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public int read() throws IOException {
        int readByte = super.read();
        // A result of -1 marks end of stream rather than a byte, so it is not recorded.
        if (readByte != -1) {
            buffer.write(readByte);
        }
        return readByte;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        int bytesRead = super.read(buf, off, len);
        // A result of -1 at end of stream, or 0 for a zero-length request, stores nothing.
        if (bytesRead > 0) {
            buffer.write(buf, off, bytesRead);
        }
        return bytesRead;
    }

    /**
     * Returns a fresh copy of everything captured so far, so each call sees a larger snapshot as
     * reading goes on.
     */
    public byte[] getBuffer() {
        return buffer.toByteArray();
    }
}
