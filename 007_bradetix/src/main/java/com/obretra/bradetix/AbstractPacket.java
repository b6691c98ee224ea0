package com.obretra.bradetix;

/**
 * The bytes of one packet of a stream.
 */
public abstract class AbstractPacket {
    private final byte[] data;

    protected AbstractPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
