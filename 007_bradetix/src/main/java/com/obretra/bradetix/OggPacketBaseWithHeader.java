package com.obretra.bradetix;

/**
 * A header packet read whole from a StreamPacket.
 */
public class OggPacketBaseWithHeader extends AbstractStreamFactory {
    public OggPacketBaseWithHeader(StreamPacket packet) {
        super(packet);
    }

    public OggPacketBaseWithHeader() {
    }

    public byte[] getBytes() {
        return getPacketData();
    }
}
