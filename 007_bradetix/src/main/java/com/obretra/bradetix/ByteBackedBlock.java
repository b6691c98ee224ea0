package com.obretra.bradetix;

/**
 * Adds no behavior. Both constructors pass straight to OggPacketBase.
 */
public class ByteBackedBlock extends OggPacketBase {
    public ByteBackedBlock(StreamPacket packet) {
        super(packet);
    }

    public ByteBackedBlock(byte[] length) {
        super(length);
    }
}
