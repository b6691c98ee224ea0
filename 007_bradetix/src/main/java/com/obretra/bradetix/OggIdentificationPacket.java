/*
 * A packet type built on AbstractStreamFactory, created empty or from a StreamPacket.
 */
package com.obretra.bradetix;

public class OggIdentificationPacket extends AbstractStreamFactory implements ModeConstants {
    public OggIdentificationPacket() {
    }

    public OggIdentificationPacket(StreamPacket packet) {
        super(packet);
    }
}
