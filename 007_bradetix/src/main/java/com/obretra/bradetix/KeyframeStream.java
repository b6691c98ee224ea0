package com.obretra.bradetix;

/**
 * The identification header of a Theora stream (type byte 0x80), kept as read.
 */
public class KeyframeStream extends AbstractStreamFactory implements ModeConstants {
    public KeyframeStream(StreamPacket packet) {
        super(packet);
    }
}
