package com.obretra.bradetix;

/**
 * A packet that carries a count read from its header.
 */
public interface IndexedPacket {
    int getPacketIndex();
}
