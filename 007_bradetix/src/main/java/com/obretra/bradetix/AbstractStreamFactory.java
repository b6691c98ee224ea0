package com.obretra.bradetix;

/**
 * A packet of an Ogg stream seen as what it holds: read from a StreamPacket, or built from fields
 * and written to new bytes by toPacket.
 */
public class AbstractStreamFactory {
    private StreamPacket packet;
    private byte[] data;

    public AbstractStreamFactory() {
    }

    public AbstractStreamFactory(StreamPacket packet) {
        this.packet = packet;
    }

    /**
     * The bytes last written, else those of the packet this was read from, else null.
     */
    protected byte[] getPacketData() {
        if (data != null) {
            return data;
        }
        return packet != null ? packet.getData() : null;
    }

    protected void writeData(byte[] data) {
        this.data = data;
    }

    public StreamPacket toPacket() {
        packet = new StreamPacket(getPacketData());
        return packet;
    }
}
