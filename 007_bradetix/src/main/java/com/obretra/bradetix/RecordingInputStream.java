/*
 * Passes reads through to the wrapped stream and copies each delivered byte into an in-memory
 * buffer, so getRecordedBytes returns everything read so far, in order.
 */
package com.obretra.bradetix;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RecordingInputStream extends FilterInputStream {
    private ByteArrayOutputStream buffer;

    public RecordingInputStream(InputStream inputStream) {
        super(inputStream);
        this.buffer = new ByteArrayOutputStream();
    }

    @Override
    public int read() throws IOException {
        int read = super.read();
        // -1 marks the end of the stream and is not a byte
        if (read >= 0) {
            this.buffer.write(read);
        }
        return read;
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        int read = super.read(bArr, i, i2);
        // A count of -1 (end of stream) or 0 copies nothing; a count of 5 copies bArr[i] through
        // bArr[i+4].
        if (read > 0) {
            this.buffer.write(bArr, i, read);
        }
        return read;
    }

    public byte[] getRecordedBytes() {
        return this.buffer.toByteArray();
    }
}
