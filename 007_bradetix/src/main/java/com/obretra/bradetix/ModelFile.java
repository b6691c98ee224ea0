package com.obretra.bradetix;

/**
 * A model file backed by raw bytes.
 * <p>
 * This class extends {@link ByteBackedBlock} and can be created from either a byte array
 * or a stream packet. It implements {@link ModeConstants}.
 */
public class ModelFile extends ByteBackedBlock implements ModeConstants {

    /**
     * Creates a new ModelFile from a stream packet.
     *
     * @param streamPacket the stream packet containing the model file data
     */
    public ModelFile(StreamPacket streamPacket) {
        // Both constructors only pass their argument on to ByteBackedBlock; this class declares no
        // fields of its own.
        super(streamPacket);
    }

    /**
     * Creates a new ModelFile from a byte array.
     *
     * @param bytes the byte array containing the model file data
     */
    public ModelFile(byte[] bytes) {
        super(bytes);
    }
}
