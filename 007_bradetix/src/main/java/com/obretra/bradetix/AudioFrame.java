/*
 * Keeps a private copy of a byte buffer plus a codec picked from an int code, a channel count and
 * a timestamp, all fixed at construction.
 */
package com.obretra.bradetix;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.Nullable;

public class AudioFrame {

    /**
     * Fields hold crosswise values: this one holds the copied bytes from getData, channels holds
     * the codec, codec holds the channel count and data holds the timestamp.
     */
    @Nullable
    private final ByteBuffer timestamp;

    private final AudioCodec channels;

    private final int codec;

    private final long data;

    public AudioFrame(@Nullable ByteBuffer buffer, int i, int i2, long j) {
        if (buffer != null) {
            if (i == 2) {
                // Code 2 (OPUS) gets a direct buffer and every other code a heap one, sized to the
                // source's remaining bytes.
                this.timestamp = ByteBuffer.allocateDirect(buffer.remaining());
            } else {
                this.timestamp = ByteBuffer.allocate(buffer.remaining());
            }
            // Copying through duplicates leaves the caller's position untouched and this copy at
            // position 0, fully readable.
            this.timestamp.duplicate().put(buffer.duplicate());
        } else {
            this.timestamp = null;
        }
        // 1 gives VORBIS, 2 gives OPUS, any other value UNDEFINED.
        switch (i) {
            case 1:
                this.channels = AudioCodec.VORBIS;
                break;
            case 2:
                this.channels = AudioCodec.OPUS;
                break;
            default:
                this.channels = AudioCodec.UNDEFINED;
                break;
        }
        this.codec = i2;
        this.data = j;
    }

    public long getTimestamp() {
        return this.data;
    }

    public int getChannels() {
        return this.codec;
    }

    public AudioCodec getCodec() {
        return this.channels;
    }

    @Nullable
    public ByteBuffer getData() {
        return this.timestamp;
    }
}
