/*
 * An audio-data packet that reports packet type 0 and always throws from writePacket, because it
 * carries no metadata header.
 */
package com.obretra.bradetix;

public class OggAudioPacket extends OggPacket implements OggPacketInterface {
    public OggAudioPacket(StreamPacket packet) {
        super(packet);
    }

    public OggAudioPacket(byte[] pInput) {
        super(pInput);
    }

    @Override
    public int getPacketType() {
        return 0;
    }

    @Override
    public void writePacket(byte[] metadataHeader, int length) {
        throw new IllegalStateException("Audio Data packets don't have Metadata Headers");
    }
}
