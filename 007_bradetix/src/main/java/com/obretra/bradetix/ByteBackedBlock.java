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

    /**
     * For Java serialization of ModelFile (its first non-serializable superclass is this one).
     */
    ByteBackedBlock() {
        super((byte[]) null);
    }
}
