package com.bradetix;

import com.obretra.bradetix.StreamPacket;

/**
 * Adds no behaviour of its own; both constructors pass data straight to ModelDataBuffer.
 */
public class ByteSource extends ModelDataBuffer implements OggSkeleton {

    /**
     * Create a buffer.
     *
     * @param data item settings passed to the base buffer
     */
    public ByteSource(StreamPacket data) {
        super(data);
    }

    /**
     * Create a buffer.
     *
     * @param data data passed to the base buffer
     */
    public ByteSource(byte[] data) {
        super(data);
    }
}
