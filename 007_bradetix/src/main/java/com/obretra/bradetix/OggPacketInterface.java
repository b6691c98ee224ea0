package com.obretra.bradetix;

/**
 * A Vorbis packet: its header length and how it writes that header (type byte and signature).
 */
public interface OggPacketInterface {
    int getPacketType();

    void writePacket(byte[] data, int offset);
}
