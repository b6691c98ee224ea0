package com.obretra.bradetix;

import java.io.OutputStream;

/**
 * The comment packet of a Speex stream: Vorbis-style comments from its first byte, with no header
 * and no framing bit.
 */
public class InitialPacketSource extends ValueNode implements SpeexConstants {
    public InitialPacketSource(StreamPacket packet) {
        super(packet, 0);
    }

    @Override
    protected int getPacketType() {
        return 0;
    }

    @Override
    protected void writePacket(byte[] data, int length) {
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected void writeBody(OutputStream out) {
    }
}
