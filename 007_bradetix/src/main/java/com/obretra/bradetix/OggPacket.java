/*
 * An OggPacketBase subclass built from a StreamPacket or a raw byte array.
 */
package com.obretra.bradetix;

public class OggPacket extends OggPacketBase {
    public OggPacket(StreamPacket packet) {
        super(packet);
    }

    public OggPacket(byte[] pInput) {
        super(pInput);
    }
}
